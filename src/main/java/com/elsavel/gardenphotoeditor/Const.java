/*
 * Static fields that one screen writes and another reads directly, with no setter; their values
 * outlive the activity that set them.
 */
package com.elsavel.gardenphotoeditor;

import android.graphics.Bitmap;

/**
 * Values shared between the screens: the edited picture that the erase editor hands to ColorsView,
 * and the height of that picture as the editor scaled it.
 */
public class Const {
    public static Bitmap erase_bmp_view;
    public static boolean viewstop;
    public static boolean stop;
    public static int HEIGHT;
}
