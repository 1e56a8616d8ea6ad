package com.elsavel.gardenphotoeditor;

import android.app.Application;

/**
 * The application object; the screens reach it through getApplication().
 */
public class ApplicationManager extends Application {
}
