/*
 * Covers the compose screen and the background picker. ColorsView shows the cut-out over set 1's
 * first background, and its set buttons send their 1-based number to MybgActivity. A picker for
 * set 2 lists ten pictures, and a tap puts one into the shared backgroundImage and closes the
 * picker. A picker without a set shows nothing and closes on back.
 */
package com.elsavel.gardenphotoeditor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsavel.gardenphotoeditor.Const;
import com.elsavel.gardenphotoeditor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ColorsViewTest {
    private ColorsView colorsView;

    @Before
    public void openComposeScreen() {
        // Must be set before ColorsView is built, because its onCreate reads it.
        Const.erase_bmp_view = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        colorsView = Robolectric.buildActivity(ColorsView.class).setup().get();
        // the picker fills its grid only while the phone's external storage is mounted
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    private static Bitmap shown(ImageView view) {
        // Works because both image views are given bitmaps and hold them as BitmapDrawable.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    private MybgActivity openSet(Intent intent) {
        // Builds the picker directly from an intent, as ColorsView would start it. The ColorsView
        // from openComposeScreen is still alive, so the static backgroundImage refers to its view.
        return Robolectric.buildActivity(MybgActivity.class, intent).setup().get();
    }

    @Test
    public void theCutOutLiesOnTheFirstBackgroundAndASetButtonOpensThatSet() {
        // assertSame checks that the very bitmap object from Const is shown.
        assertSame(Const.erase_bmp_view, shown((ImageView) colorsView.findViewById(R.id.imgCutOut)));
        // sameAs compares pixels, because the view holds its own decoded copy of the resource.
        assertTrue(shown(ColorsView.backgroundImage).sameAs(
                BitmapFactory.decodeResource(colorsView.getResources(), R.drawable.bgs_a1)));

        ((ViewGroup) colorsView.findViewById(R.id.lnvSets)).getChildAt(2).performClick();
        Intent intent = shadowOf(colorsView).getNextStartedActivity();
        assertEquals(MybgActivity.class.getName(), intent.getComponent().getClassName());
        // The third child, index 2, carries set number 3.
        assertEquals(3, intent.getIntExtra("EXTRA_SESSION_ID", 0));
    }

    @Test
    public void thePickerOfSetTwoListsItsTenPicturesAndATapSetsTheBackground() {
        MybgActivity picker = openSet(new Intent().putExtra("EXTRA_SESSION_ID", 2));
        assertEquals("Flower Beds", ((TextView) picker.findViewById(R.id.txtTitle)).getText().toString());
        GridView grid = picker.findViewById(R.id.photoList);
        assertEquals(10, grid.getAdapter().getCount());
        // Position 9 is the tenth picture of set 2.
        assertEquals(R.drawable.bgs_b10, grid.getAdapter().getItem(9));

        // Position 4 is the fifth picture, bgs_b5.
        grid.performItemClick(null, 4, 4);
        assertTrue(shown(ColorsView.backgroundImage).sameAs(
                BitmapFactory.decodeResource(picker.getResources(), R.drawable.bgs_b5)));
        // Picking a background also closes the picker.
        assertTrue(picker.isFinishing());
    }

    @Test
    public void aPickerWithoutASetShowsNoPicturesAndBackClosesIt() {
        MybgActivity picker = openSet(new Intent());
        // With no set number, the title falls back to a generic one and the grid is empty.
        assertEquals("Backgrounds", ((TextView) picker.findViewById(R.id.txtTitle)).getText().toString());
        assertEquals(0, ((GridView) picker.findViewById(R.id.photoList)).getAdapter().getCount());

        picker.findViewById(R.id.imgBack).performClick();
        assertTrue(picker.isFinishing());
    }
}
