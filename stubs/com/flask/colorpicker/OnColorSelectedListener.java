// Part of a small replacement, written for this project, for the colour picker library that no
// registry here serves: ColorPickerView calls it when a colour is tapped.
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
