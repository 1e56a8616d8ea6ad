/*
 * Edits a line of text for ColorsView and sends it back together with a font and a color. The
 * preview and the edit box both start from ColorsView.name. Typing copies into the preview, the
 * size buttons step a shared text size, the font grid loads a typeface from assets, and the color
 * dialog recolors the preview when ok is pressed. Done returns the preview text, the chosen color
 * and the font asset path as an activity result. It does so only after a font has been picked from
 * the grid, since that pick is what makes font non-null.
 */
package com.elsavel.gardenphotoeditor.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.elsavel.gardenphotoeditor.R;
import com.elsavel.gardenphotoeditor.adapter.FontAdapter;

public class Text_screen extends Activity {

    /**
     * Edit box whose text is copied into the preview after every change.
     */
    private EditText Text_write;
    private ImageView close;
    private LinearLayout fonts, color_p, done;

    private LinearLayout sizedesc_layer, sizeinc_layer;
    /**
     * Asset path of the last picked font and the value returned under "fonts". Done requires a
     * grid pick first, and that pick always overwrites this initial value, so the initial value
     * itself is never returned.
     */
    String Selected_font = "fonts_01.TTF";
    /**
     * Used only as a flag: each grid pick sets it to the previous Selected_font, and done checks
     * it for null.
     */
    String font;
    /**
     * Static, so the size in sp carries over from one opening of this screen to the next within
     * the same process.
     */
    private static float textsize = 24;


      /**
       * Starting color of the color dialog; it begins at white, while the returned color begins at
       * black.
       */
      int currentBackgroundColor = Color.WHITE;
    /**
     * This is the color sent back on done; like the preview, it changes only when ok is pressed.
     */
    int selectedcolor= Color.BLACK;

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.text_screen1);

        // Preview view; the text returned on done is read from here, not from the edit box.
        final TextView show_text = findViewById(R.id.edited_text);
        // Concatenating with an empty string turns a null name into the text "null".
        show_text.setText(ColorsView.name + "");
        Text_write = findViewById(R.id.text_h);
        Text_write.setText(ColorsView.name + "");


        fonts = findViewById(R.id.font_style);

        color_p = findViewById(R.id.color_p);

        done = findViewById(R.id.done);




        sizedesc_layer = findViewById(R.id.sizedesc_layer);
        sizeinc_layer = findViewById(R.id.sizeinc_layer);
        final GridView gridView = findViewById(R.id.fontstyle);

        // The font grid stays hidden until the font button is pressed, and nothing in this screen
        // hides it again.
        gridView.setVisibility(View.GONE);

        fonts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gridView.setVisibility(View.VISIBLE);
            }
        });

        FontAdapter fontAdapter = new FontAdapter(Text_screen.this);
        gridView.setAdapter(fontAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position,
                                    long id) {
                Intent i = new Intent();
                i.putExtra("id", position);

                startActivity(i);

            }
        });


        // Each press lowers the size by one sp with no lower bound checked; from 24, for example,
        // twenty-four presses reach 0. The stored size is not applied when the screen opens, so
        // the preview keeps its layout size until the first press. On that press it jumps to the
        // stored value: if the size was 30 when the screen last closed, the first decrease after
        // reopening shows 29.
        sizedesc_layer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                textsize = textsize - 1;
                show_text.setTextSize(textsize);
            }
        });

        // Mirrors the decrease button and adds one sp to the shared size per press.
        sizeinc_layer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                textsize = textsize + 1;
                show_text.setTextSize(textsize);
            }
        });

        // replaces the listener set above
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View v,
                                    int position, long id) {

                // Copies the previous pick before the switch updates Selected_font, so on the
                // first pick font receives the initial value. Either way it becomes non-null,
                // which is all that done checks.
                font = Selected_font;
                // Positions 0 to 26 each map to one file in the assets fonts folder, and the file
                // is loaded again on every tap; the file numbering skips f4 and f23.
                switch (position) {

                    case 0:
                        String p = "fonts/f1.ttf";
                        show_text.setTypeface(Typeface.createFromAsset(getAssets(), p));
                        Selected_font = p;
                        break;

                    case 1:
                        String o = "fonts/f2.ttf";
                        show_text.setTypeface(Typeface.createFromAsset(getAssets(), o));
                        Selected_font = o;
                        break;

                    case 2:
                        String q = "fonts/f3.TTF";
                        show_text.setTypeface(Typeface.createFromAsset(getAssets(), q));
                        Selected_font = q;
                        break;

                    case 3:
                        String r = "fonts/f5.ttf";
                        show_text.setTypeface(Typeface.createFromAsset(getAssets(), r));
                        Selected_font = r;
                        break;

                    case 4:
                        String s = "fonts/f6.ttf";
                        show_text.setTypeface(Typeface.createFromAsset(getAssets(), s));
                        Selected_font = s;
                        break;

                    case 5:
                        String t = "fonts/f7.ttf";
                        show_text.setTypeface(Typeface.createFromAsset(getAssets(), t));
                        Selected_font = t;
                        break;

                    case 6:
                        String u = "fonts/f8.ttf";
                        show_text.setTypeface(Typeface.createFromAsset(getAssets(), u));
                        Selected_font = u;
                        break;

                    case 7:
                        String w = "fonts/f9.TTF";
                        show_text.setTypeface(Typeface.createFromAsset(getAssets(), w));
                        Selected_font = w;
                        break;

                    case 8:
                        String x = "fonts/f10.TTF";
                        show_text.setTypeface(Typeface.createFromAsset(getAssets(), x));
                        Selected_font = x;
                        break;

                    case 9:
                        String y = "fonts/f11.ttf";
                        show_text.setTypeface(Typeface.createFromAsset(getAssets(), y));
                        Selected_font = y;
                        break;

                    case 10:
                        String z = "fonts/f12.TTF";
                        show_text.setTypeface(Typeface.createFromAsset(getAssets(), z));
                        Selected_font = z;
                        break;

                    case 11:
                        String a = "fonts/f13.TTF";
                        show_text.setTypeface(Typeface.createFromAsset(getAssets(), a));
                        Selected_font = a;
                        break;

                    case 12:
                        String aa = "fonts/f14.ttf";
                        show_text.setTypeface(Typeface.createFromAsset(getAssets(), aa));
                        Selected_font = aa;
                        break;

                    case 13:
                        String ab = "fonts/f15.TTF";
                        show_text.setTypeface(Typeface.createFromAsset(getAssets(), ab));
                        Selected_font = ab;
                        break;

                    case 14:
                        String ac = "fonts/f16.ttf";
                        show_text.setTypeface(Typeface.createFromAsset(getAssets(), ac));
                        Selected_font = ac;
                        break;

                    case 15:
                        String ad = "fonts/f17.TTF";
                        show_text.setTypeface(Typeface.createFromAsset(getAssets(), ad));
                        Selected_font = ad;
                        break;

                    case 16:
                        String ae = "fonts/f18.TTF";
                        show_text.setTypeface(Typeface.createFromAsset(getAssets(), ae));
                        Selected_font = ae;
                        break;

                    case 17:
                        String af = "fonts/f19.TTF";
                        show_text.setTypeface(Typeface.createFromAsset(getAssets(), af));
                        Selected_font = af;
                        break;

                    case 18:
                        String ag = "fonts/f20.otf";
                        show_text.setTypeface(Typeface.createFromAsset(getAssets(), ag));
                        Selected_font = ag;
                        break;

                    case 19:
                        String ah = "fonts/f21.ttf";
                        show_text.setTypeface(Typeface.createFromAsset(getAssets(), ah));
                        Selected_font = ah;
                        break;

                    case 20:
                        String ai = "fonts/f22.TTF";
                        show_text.setTypeface(Typeface.createFromAsset(getAssets(), ai));
                        Selected_font = ai;
                        break;

                    case 21:
                        String aj = "fonts/f24.TTF";
                        show_text.setTypeface(Typeface.createFromAsset(getAssets(), aj));
                        Selected_font = aj;
                        break;

                    case 22:
                        String ak = "fonts/f25.ttf";
                        show_text.setTypeface(Typeface.createFromAsset(getAssets(), ak));
                        Selected_font = ak;
                        break;

                    case 23:
                        String al = "fonts/f26.TTF";
                        show_text.setTypeface(Typeface.createFromAsset(getAssets(), al));
                        Selected_font = al;
                        break;


                    case 24:
                        String am = "fonts/f27.TTF";
                        show_text.setTypeface(Typeface.createFromAsset(getAssets(), am));
                        Selected_font = am;
                        break;

                    case 25:
                        String an = "fonts/f28.TTF";
                        show_text.setTypeface(Typeface.createFromAsset(getAssets(), an));
                        Selected_font = an;
                        break;


                    case 26:
                        String ao = "fonts/f29.TTF";
                        show_text.setTypeface(Typeface.createFromAsset(getAssets(), ao));
                        Selected_font = ao;
                        break;


                    // Reached only for positions past 26, and loads the same file as position 0.
                    default:
                        String l = "fonts/f1.ttf";
                        show_text.setTypeface(Typeface.createFromAsset(getAssets(), l));
                        Selected_font = l;
                        break;


                }
            }
        });

        Text_write
                .addTextChangedListener(new TextWatcher() {

                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    public void afterTextChanged(Editable s) {


                        // Clearing the box does not clear the preview, which keeps its last
                        // non-empty text.
                        if (!Text_write.getText().toString().equalsIgnoreCase("")) {
                            show_text.setText((Text_write.getText()));

                        }

                    }

                });


        color_p.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens a flower-style wheel at density 12. It starts from the last color
                // confirmed with ok, or from white the first time.
                final ColorPickerDialogBuilder builder = ColorPickerDialogBuilder
                        .with(Text_screen.this)
                        .setTitle("Choose color")
                        .initialColor(currentBackgroundColor)
                        .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                        .density(12)
                        .setOnColorSelectedListener(new OnColorSelectedListener() {
                            // Live changes on the wheel are ignored; only the ok button applies a
                            // color.
                            @Override
                            public void onColorSelected(int selectedColor) {

                            }
                        }).setPositiveButton("ok", new ColorPickerClickListener() {
                            @Override
                            public void onClick(DialogInterface d, int lastSelectedColor, Integer[] allColors) {

                                // The preview color, the color sent back and the next dialog's
                                // starting color change only when ok is pressed; cancel keeps them.
                                changeBackgroundColor(lastSelectedColor);
                            }

                            private void changeBackgroundColor(int selectedColor) {
                                currentBackgroundColor=selectedColor;
                                selectedcolor=selectedColor;
                                show_text.setTextColor(selectedColor);

                            }
                        })
                        .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                // A new dialog is built each time the color button is pressed.
                builder.build().show();

            }
        });


        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // font stays null until a font has been picked from the grid
                if (font == null) {
                    Toast.makeText(Text_screen.this, "please select Text ", Toast.LENGTH_LONG).show();
                } else {
                    // Reuses the starting intent as the result, so any extras the caller sent come
                    // back along with the three added here.
                    Intent resultintent = getIntent();
                    Bundle bundle = new Bundle();
                    // Read from the preview, so this is the last non-empty text typed, or the
                    // starting name if nothing was typed.
                    bundle.putString("pass", show_text.getText().toString());
                    // Black unless a color has been confirmed with ok.
                    bundle.putInt("color", selectedcolor);
                    bundle.putString("fonts", Selected_font);
                    resultintent.putExtras(bundle);
                    // RESULT_OK hands the extras under "pass", "color" and "fonts" to the activity
                    // that started this one for a result.
                    setResult(RESULT_OK, resultintent);
                    finish();
                }

            }
        });


    }

}
