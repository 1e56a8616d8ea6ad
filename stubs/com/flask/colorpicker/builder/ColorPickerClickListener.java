// Part of a small replacement, written for this project, for the colour picker library that no
// registry here serves: the dialog's positive button hands it the last selected colour.
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

public interface ColorPickerClickListener {
    void onClick(DialogInterface d, int lastSelectedColor, Integer[] allColors);
}
