/*
 * Drives the erase editor through its own buttons, tabs and bars, and through touches sent to
 * HoverView. The photo's colours are chosen so that each tool has a clear pixel to check.
 * Coordinates are given relative to where the picture starts in the view, and results are read
 * from HoverView.save.
 */
package com.elsavel.gardenphotoeditor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.elsavel.gardenphotoeditor.Const;
import com.elsavel.gardenphotoeditor.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageEditorActivity1Test {
    /**
     * The two reds differ by 25 in red only, so a threshold of 30 joins them and 10 keeps them
     * apart; blue differs from both in every channel.
     */
    private static final int RED = Color.rgb(255, 0, 0);
    private static final int DARK_RED = Color.rgb(230, 0, 0);

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private ImageEditorActivity1 activity;
    private HoverView hover;
    /**
     * left and top are where the picture starts in the view; width and height are its size as the
     * editor scaled it.
     */
    private int left, top, width, height;

    /**
     * Opens the editor as the app does, on a photo without alpha, as a camera gives: top half red,
     * bottom left dark red, bottom right blue.
     */
    @Before
    public void openEditor() throws Exception {
        Bitmap photo = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(RED);
        for (int x = 0; x < 200; x++) {
            for (int y = 100; y < 200; y++) {
                photo.setPixel(x, y, x < 100 ? DARK_RED : Color.BLUE);
            }
        }
        // Without alpha, as a camera photo gives; the editor must still be able to show erased
        // pixels as transparent.
        photo.setHasAlpha(false);
        File dir = folder.newFolder();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "profile.png"))) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The cropfile extra names the folder that holds profile.png.
        activity = Robolectric.buildActivity(ImageEditorActivity1.class,
                new Intent().putExtra("cropfile", dir.getPath())).setup().get();
        // Lets layout run, so the view has a size and the offsets below are real.
        shadowOf(Looper.getMainLooper()).idle();
        hover = activity.mHoverView;
        width = hover.save().getWidth();
        height = hover.save().getHeight();
        // Assumes the picture starts centred, as HoverView's constructor places it.
        left = (hover.getWidth() - width) / 2;
        top = (hover.getHeight() - height) / 2;
    }

    private void tab(int position) {
        // The tab strip is the layout's first child. In these tests position 0 is the magic tool,
        // 1 erasing, 2 repair and 3 zoom.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.simpleTabLayout)).getChildAt(0);
        tabs.getChildAt(position).performClick();
    }

    private void bar(int id, int progress) {
        ((SeekBar) activity.findViewById(id)).setProgress(progress);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    private boolean enabled(int id) {
        return activity.findViewById(id).isEnabled();
    }

    /** A touch at a point of the view, given relative to where the picture starts out. */
    private void touch(int action, float x, float y) {
        // Offsets turn picture-relative coordinates into view coordinates, which stay valid only
        // while the picture has not moved.
        hover.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, left + x, top + y, 0));
    }

    private void drag(float y) {
        // A horizontal stroke from a quarter to three quarters of the width at one row.
        touch(MotionEvent.ACTION_DOWN, width / 4f, y);
        touch(MotionEvent.ACTION_MOVE, width / 2f, y);
        touch(MotionEvent.ACTION_MOVE, width * 3 / 4f, y);
        touch(MotionEvent.ACTION_UP, width * 3 / 4f, y);
    }

    private int pixel(float x, float y) {
        return hover.save().getPixel((int) x, (int) y);
    }

    @Test
    public void eraseDragClearsUnderTheBrushAboveTheFingerAndRepairBringsItBack() {
        assertFalse(enabled(R.id.imgundo));
        bar(R.id.sb_Offset, 40);
        // The brush is 40 pixels above the finger, so the touch 40 rows lower erases row height /
        // 4.
        drag(height / 4f + 40);

        assertEquals(0, Color.alpha(pixel(width / 2f, height / 4f)));
        assertEquals(RED, pixel(width / 2f, height / 4f + 40));
        assertEquals(RED, pixel(width / 2f, 5));
        assertEquals(Color.BLUE, pixel(width * 3 / 4f, height * 3 / 4f));
        assertTrue(enabled(R.id.imgundo));

        tab(2);
        drag(height / 4f + 40);
        // Repair along the same row paints the original red back.
        assertEquals(RED, pixel(width / 2f, height / 4f));
    }

    @Test
    public void magicTapErasesOneColourAndTheThresholdWidensOrNarrowsIt() {
        tab(0);
        // A tap on the red top half erases that red, while dark red is kept at the threshold in
        // use.
        touch(MotionEvent.ACTION_DOWN, width / 2f, height / 4f);
        touch(MotionEvent.ACTION_UP, width / 2f, height / 4f);

        assertEquals(0, Color.alpha(pixel(width / 2f, height / 4f)));
        assertEquals(DARK_RED, pixel(width / 4f, height * 3 / 4f));
        assertTrue(enabled(R.id.imgundo));

        bar(R.id.sb_AutoErasePortion, 30);
        // Raising the threshold re-runs the same tap from the picture before it; the difference of
        // 25 is within 30, so dark red goes, and blue, 255 away, stays.
        assertEquals(0, Color.alpha(pixel(width / 4f, height * 3 / 4f)));
        assertEquals(Color.BLUE, pixel(width * 3 / 4f, height * 3 / 4f));

        bar(R.id.sb_AutoErasePortion, 10);
        // Lowering it again brings dark red back, because the re-run starts from the picture
        // before the tap.
        assertEquals(DARK_RED, pixel(width / 4f, height * 3 / 4f));
        assertEquals(0, Color.alpha(pixel(width / 2f, height / 4f)));
    }

    @Test
    public void undoRedoAndResetWalkTheHistory() {
        // With no offset, the brush acts right under the finger.
        bar(R.id.sb_Offset, 0);
        drag(height / 4f);
        drag(height * 3 / 4f);

        click(R.id.imgundo);
        // Undo drops only the second stroke; the first stays erased.
        assertEquals(Color.BLUE, pixel(width * 3 / 4f, height * 3 / 4f));
        assertEquals(0, Color.alpha(pixel(width / 2f, height / 4f)));
        assertTrue(enabled(R.id.imgundo));
        assertTrue(enabled(R.id.imgredo));

        click(R.id.imgredo);
        assertEquals(0, Color.alpha(pixel(width * 3 / 4f, height * 3 / 4f)));
        assertFalse(enabled(R.id.imgredo));

        click(R.id.imgundo);
        // A new stroke after an undo discards the redo step.
        drag(height / 2f);
        assertFalse(enabled(R.id.imgredo));

        click(R.id.imgreset);
        assertEquals(RED, pixel(width / 2f, height / 4f));
        assertEquals(Color.BLUE, pixel(width * 3 / 4f, height * 3 / 4f));
        assertFalse(enabled(R.id.imgundo));
        assertFalse(hover.checkRedoEnable());
    }

    @Test
    public void zoomMovesAndScalesThePictureUnderTheBrush() {
        bar(R.id.sb_Offset, 0);
        tab(3);
        touch(MotionEvent.ACTION_DOWN, 0, 0);
        touch(MotionEvent.ACTION_MOVE, 20, 0);
        touch(MotionEvent.ACTION_UP, 20, 0);
        // pinch apart around the picture's centre, doubling its size
        float cx = left + width / 2f, cy = top + height / 2f;
        // Pointer index 1 in the action bits marks the second finger going down and, below,
        // lifting.
        pinch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), cx, cy, 20);
        pinch(MotionEvent.ACTION_MOVE, cx, cy, 40);
        pinch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), cx, cy, 40);

        tab(1);
        // the point that now shows the picture's pixel (width / 4, height / 4)
        touch(MotionEvent.ACTION_DOWN, 40, 0);
        touch(MotionEvent.ACTION_UP, 40, 0);
        assertEquals(0, Color.alpha(pixel(width / 4f, height / 4f)));
        // The picture's own pixel (40, 0) lies outside the erased spot and stays red.
        assertEquals(RED, pixel(40, 0));
    }

    private void pinch(int action, float cx, float cy, float half) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            // Both fingers share a row at half apart on either side of the centre, so their
            // distance is 2 * half.
            coords[i].x = cx + (i == 0 ? -half : half);
            coords[i].y = cy;
        }
        hover.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void doneHandsTheEditedPictureToColorsViewAndBackCancels() {
        // Erasing row height / 4 relies on the editor's starting brush lying 100 pixels above the
        // finger.
        drag(height / 4f + 100);
        click(R.id.imgDone);
        assertTrue(Const.erase_bmp_view.sameAs(hover.save()));
        // The handed-over picture keeps alpha, so the erased spot stays transparent over the
        // background.
        assertTrue(Const.erase_bmp_view.hasAlpha());
        assertEquals(0, Color.alpha(Const.erase_bmp_view.getPixel(width / 2, height / 4)));
        assertEquals(ColorsView.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        click(R.id.imgBack);
        // Back closes the editor with a cancelled result.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
