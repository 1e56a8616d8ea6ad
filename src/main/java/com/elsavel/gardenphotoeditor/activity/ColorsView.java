/*
 * Shows Const.erase_bmp_view over a background whose ImageView is kept in a static field, so the
 * picker can change it while this screen stays open. Set buttons start MybgActivity with a 1-based
 * set number. The text button saves the current text in name and waits for Text_screen's result,
 * which onActivityResult applies to the text view.
 */
package com.elsavel.gardenphotoeditor.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsavel.gardenphotoeditor.BackgroundSetClickListener;
import com.elsavel.gardenphotoeditor.Const;
import com.elsavel.gardenphotoeditor.R;

/**
 * Compose screen: the erased picture over a background. Each of the ten set buttons opens that
 * background set in MybgActivity, which sets the picked image into backgroundImage; the text button
 * opens Text_screen and shows the text it returns on the picture.
 */
public class ColorsView extends AppCompatActivity {

    /**
     * Request code that onActivityResult checks, so only Text_screen's reply changes the text.
     */
    private static final int TEXT_REQUEST = 1;

    /**
     * Static so MybgActivity can set the picked image into it; it refers to the view of the most
     * recently created ColorsView.
     */
    public static ImageView backgroundImage;
    /** The text on the picture when Text_screen opens. */
    public static String name = "";

    private TextView txtOnPicture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_colors);

        backgroundImage = findViewById(R.id.mDagImage);
        // Starts on the first picture of set 1; the tests compare it with bgs_a1.
        backgroundImage.setImageResource(MybgActivity.FileNameStrings1[0]);
        ((ImageView) findViewById(R.id.imgCutOut)).setImageBitmap(Const.erase_bmp_view);
        txtOnPicture = findViewById(R.id.txtOnPicture);

        // the buttons of the ten sets, in the order of their EXTRA_SESSION_ID 1 to 10
        ViewGroup sets = findViewById(R.id.lnvSets);
        // Child i gets set number i + 1, so the third button, index 2, opens set 3.
        for (int i = 0; i < sets.getChildCount(); i++) {
            sets.getChildAt(i).setOnClickListener(getOnClickListener(i + 1));
        }

        findViewById(R.id.btnText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taken just before Text_screen opens, so it holds the text as it is at that
                // moment.
                name = txtOnPicture.getText().toString();
                startActivityForResult(new Intent(ColorsView.this, Text_screen.class), TEXT_REQUEST);
            }
        });
    }

    private View.OnClickListener getOnClickListener(int position) {
        return BackgroundSetClickListener.create(this, position);
    }

    /** Opens the background set numbered position. */
    public void openBackgroundSet(int position, View view) {
        Intent intent = new Intent(this, MybgActivity.class);
        // MybgActivity reads this key to choose which set it lists.
        intent.putExtra("EXTRA_SESSION_ID", position);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result other than RESULT_OK, such as back from Text_screen, leaves the text as it was.
        if (requestCode == TEXT_REQUEST && resultCode == RESULT_OK) {
            txtOnPicture.setText(data.getStringExtra("pass"));
            // Falls back to black when the result carries no colour; the typeface is loaded from
            // the asset path sent under "fonts".
            txtOnPicture.setTextColor(data.getIntExtra("color", Color.BLACK));
            txtOnPicture.setTypeface(Typeface.createFromAsset(getAssets(), data.getStringExtra("fonts")));
        }
    }
}
