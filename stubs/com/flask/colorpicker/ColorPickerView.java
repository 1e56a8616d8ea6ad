// Part of a small replacement, written for this project, for the colour picker library that no
// registry here serves: a strip showing the selected colour over a row of `density` colours taken
// at even steps around the hue wheel. A tap on one selects it and reports it to the listener.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

public class ColorPickerView extends LinearLayout {

    /** Only one look is drawn, whichever type is asked for. */
    public enum WHEEL_TYPE {
        FLOWER
    }

    private final Integer[] colors;
    private final View preview;
    private int selectedColor;

    public ColorPickerView(Context context, int density, int initialColor,
                           final OnColorSelectedListener listener) {
        super(context);
        setOrientation(VERTICAL);
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        preview = new View(context);
        addView(preview, new LayoutParams(LayoutParams.MATCH_PARENT, size));
        LinearLayout row = new LinearLayout(context);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, size));
        colors = new Integer[density];
        // The library draws a colour wheel that can be tapped anywhere; this stub offers only
        // `density` fully saturated, full-brightness hues in one row.
        for (int i = 0; i < density; i++) {
            final int color = Color.HSVToColor(new float[]{360f * i / density, 1f, 1f});
            colors[i] = color;
            View swatch = new View(context);
            swatch.setBackgroundColor(color);
            swatch.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(color);
                    if (listener != null) {
                        listener.onColorSelected(color);
                    }
                }
            });
            row.addView(swatch, new LayoutParams(0, size, 1));
        }
        select(initialColor);
    }

    private void select(int color) {
        selectedColor = color;
        preview.setBackgroundColor(color);
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public Integer[] getAllColors() {
        return colors;
    }
}
