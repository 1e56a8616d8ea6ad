/*
 * Runs once per fresh start. onCreate sends a content picker request, and onActivityResult decodes
 * the chosen image, writes it as a PNG into the app's private directory and starts
 * ImageEditorActivity1. finish runs whatever the result, so this screen never stays behind the
 * editor.
 */
package com.elsavel.gardenphotoeditor.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The start: asks for a photo, stores it as profile.png in getDir("imageDir"), where
 * ImageEditorActivity1 reads it, and opens the editor. Cancelling closes the app.
 */
public class MainActivity extends AppCompatActivity {

    private static final int PICK_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the activity is recreated, the request is not sent again; the pending result still
        // arrives.
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null) {
            try {
                InputStream in = getContentResolver().openInputStream(data.getData());
                Bitmap photo = BitmapFactory.decodeStream(in);
                in.close();
                FileOutputStream out = new FileOutputStream(new File(getDir("imageDir", MODE_PRIVATE), "profile.png"));
                // PNG is lossless, so the quality argument has no effect; the file keeps every
                // pixel of the photo.
                photo.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.close();
                startActivity(new Intent(this, ImageEditorActivity1.class));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Reached on success, on failure and on cancel, so a cancelled pick closes the app.
        finish();
    }
}
