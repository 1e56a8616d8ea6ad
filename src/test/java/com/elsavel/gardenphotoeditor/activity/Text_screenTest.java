/*
 * Checks the round trip between the compose screen ColorsView and Text_screen, which the tests
 * start from the intent ColorsView sends and then edit by hand. Typed text, size steps, font and
 * colour show in the preview TextView. Done hands text, colour and font path back, and ColorsView
 * puts them on txtOnPicture. Done with no font chosen only shows a toast, and the colour dialog
 * changes the preview only on OK.
 */
package com.elsavel.gardenphotoeditor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.elsavel.gardenphotoeditor.Const;
import com.elsavel.gardenphotoeditor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Text_screenTest {
    private ColorsView colorsView;
    private Intent request;
    private Text_screen textScreen;
    private TextView preview;

    /** Opens the text screen from the compose screen's text button. */
    @Before
    public void openTextScreen() {
        // It is a static field, set afresh before every test and ahead of building ColorsView.
        Const.erase_bmp_view = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        colorsView = Robolectric.buildActivity(ColorsView.class).setup().get();
        colorsView.findViewById(R.id.btnText).performClick();
        request = shadowOf(colorsView).getNextStartedActivity();
        textScreen = Robolectric.buildActivity(Text_screen.class, request).setup().get();
        preview = textScreen.findViewById(R.id.edited_text);
    }

    private void click(int id) {
        textScreen.findViewById(id).performClick();
    }

    @Test
    public void typedTextSizeAndFontComeBackOntoThePicture() {
        ((EditText) textScreen.findViewById(R.id.text_h)).setText("Roses");
        assertEquals("Roses", preview.getText().toString());
        float size = preview.getTextSize();
        click(R.id.sizeinc_layer);
        // Each step moves the preview size by exactly 1 in the units getTextSize reports; the 0.01
        // only absorbs float error.
        assertEquals(size + 1, preview.getTextSize(), 0.01);
        click(R.id.sizedesc_layer);
        assertEquals(size, preview.getTextSize(), 0.01);

        click(R.id.font_style);
        GridView fonts = textScreen.findViewById(R.id.fontstyle);
        assertEquals(View.VISIBLE, fonts.getVisibility());
        assertEquals(27, fonts.getAdapter().getCount());
        Typeface typeface = preview.getTypeface();
        // every cell's font file is there under the name that is loaded
        for (int i = 0; i < fonts.getAdapter().getCount(); i++) {
            fonts.performItemClick(null, i, i);
        }
        // Cell 3 is picked last and comes back below as fonts/f5.ttf, so a cell's position and its
        // file number differ.
        fonts.performItemClick(null, 3, 3);
        assertNotSame(typeface, preview.getTypeface());

        click(R.id.done);
        assertEquals(Activity.RESULT_OK, shadowOf(textScreen).getResultCode());
        Intent result = shadowOf(textScreen).getResultIntent();
        assertEquals("Roses", result.getStringExtra("pass"));
        // No colour was chosen, so black is what Text_screen sends; 0 is only the fallback for a
        // missing extra.
        assertEquals(Color.BLACK, result.getIntExtra("color", 0));
        assertEquals("fonts/f5.ttf", result.getStringExtra("fonts"));

        TextView onPicture = colorsView.findViewById(R.id.txtOnPicture);
        typeface = onPicture.getTypeface();
        // typeface now holds the on-picture font from before the result, so assertNotSame checks
        // that the result replaced it.
        shadowOf(colorsView).receiveResult(request, Activity.RESULT_OK, result);
        assertEquals("Roses", onPicture.getText().toString());
        assertEquals(Color.BLACK, onPicture.getCurrentTextColor());
        assertNotSame(typeface, onPicture.getTypeface());
    }

    @Test
    public void doneBeforeAFontIsPickedShowsTheToastAndStays() {
        click(R.id.done);
        // The text must match exactly, trailing space included. The result code stays at its
        // initial RESULT_CANCELED and the screen stays open.
        assertEquals("please select Text ", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(textScreen).getResultCode());
        assertFalse(textScreen.isFinishing());
    }

    @Test
    public void okInTheColourDialogColoursThePreviewAndCancelKeepsIt() {
        click(R.id.color_p);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's custom view is the picker: child 0 is the selected-colour strip and child 1
        // the row of swatches.
        ViewGroup swatches = (ViewGroup) ((ViewGroup) shadowOf(dialog).getView()).getChildAt(1);
        assertEquals(12, swatches.getChildCount());
        // With 12 swatches the hue steps by 30 degrees, so swatch 4 is 120 degrees at full
        // saturation and value, which is Color.GREEN. The tap alone leaves the preview black.
        swatches.getChildAt(4).performClick();
        assertEquals(Color.BLACK, preview.getCurrentTextColor());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Dialog button clicks reach their listeners through messages on the main looper, so the
        // looper must run before the colour is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.GREEN, preview.getCurrentTextColor());

        // a colour tapped and then cancelled is neither shown nor sent back
        click(R.id.color_p);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((ViewGroup) ((ViewGroup) shadowOf(dialog).getView()).getChildAt(1)).getChildAt(8).performClick();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        click(R.id.font_style);
        ((GridView) textScreen.findViewById(R.id.fontstyle)).performItemClick(null, 0, 0);
        click(R.id.done);
        assertEquals(Color.GREEN, preview.getCurrentTextColor());
        assertEquals(Color.GREEN, shadowOf(textScreen).getResultIntent().getIntExtra("color", 0));
    }
}
