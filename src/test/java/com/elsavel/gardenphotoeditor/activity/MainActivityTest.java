/*
 * Drives MainActivity under Robolectric through its photo-picking start. On launch the activity
 * asks for any image with ACTION_GET_CONTENT, and the test answers that request itself. A picked
 * PNG must end up re-encoded as profile.png in the app's private imageDir, with its size and
 * colours intact, and ImageEditorActivity1 must then be launched. A cancelled pick must launch
 * nothing and finish the activity.
 */
package com.elsavel.gardenphotoeditor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aPickedPhotoIsStoredAsProfilePngAndOpensTheEditor() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // setup() runs the activity up to resume, so the request is already queued here. Taking it
        // also removes it, so the later call sees only what the result starts.
        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        assertEquals("image/*", request.getType());

        Bitmap photo = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.MAGENTA);
        File file = folder.newFile("photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));

        Bitmap stored = BitmapFactory.decodeStream(new FileInputStream(
                new File(activity.getDir("imageDir", Context.MODE_PRIVATE), "profile.png")));
        assertEquals(30, stored.getWidth());
        // (15, 10) is the middle of the 30 by 20 image, and lossless PNG keeps magenta exact.
        assertEquals(Color.MAGENTA, stored.getPixel(15, 10));
        assertEquals(ImageEditorActivity1.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCancelledPickStartsNothingAndCloses() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent request = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(request, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }
}
