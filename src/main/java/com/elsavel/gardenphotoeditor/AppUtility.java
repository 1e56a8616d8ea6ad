/*
 * Answers whether external storage can be read, meaning mounted even read-only, or also written,
 * meaning mounted only, by comparing the state the platform reports on each call.
 */
package com.elsavel.gardenphotoeditor;

import android.content.Context;
import android.os.Environment;

/**
 * Checks on the state of the external storage.
 */
public class AppUtility {

    public AppUtility(Context context) {
    }

    public boolean isExternalStorageAvailable() {
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
    }

    public boolean isExternalStorageAvailableAndWriteable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
