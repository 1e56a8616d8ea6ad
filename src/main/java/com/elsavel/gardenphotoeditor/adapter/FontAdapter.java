/*
 * Supplies Text_screen's font grid. Count and items come from the FONTS asset paths, and each cell
 * is a TextView showing the same sample text in the font loaded from the path at its position.
 */
package com.elsavel.gardenphotoeditor.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * The font grid of Text_screen: cell k shows a sample in the font that Text_screen loads for
 * position k.
 */
public class FontAdapter extends BaseAdapter {

    /**
     * The order is the contract: index k must name the font that Text_screen loads for position k,
     * so entries may only be added or moved together with that code.
     */
    private static final String[] FONTS = {
            "fonts/f1.ttf", "fonts/f2.ttf", "fonts/f3.TTF", "fonts/f5.ttf", "fonts/f6.ttf",
            "fonts/f7.ttf", "fonts/f8.ttf", "fonts/f9.TTF", "fonts/f10.TTF", "fonts/f11.ttf",
            "fonts/f12.TTF", "fonts/f13.TTF", "fonts/f14.ttf", "fonts/f15.TTF", "fonts/f16.ttf",
            "fonts/f17.TTF", "fonts/f18.TTF", "fonts/f19.TTF", "fonts/f20.otf", "fonts/f21.ttf",
            "fonts/f22.TTF", "fonts/f24.TTF", "fonts/f25.ttf", "fonts/f26.TTF", "fonts/f27.TTF",
            "fonts/f28.TTF", "fonts/f29.TTF"
    };

    private final Context context;

    public FontAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return FONTS.length;
    }

    @Override
    public Object getItem(int position) {
        // The item is the asset path string, not a loaded typeface.
        return FONTS[position];
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, as the list never changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell keeps its gravity, size and text, which are set only when the cell is
        // created.
        TextView textView = (TextView) convertView;
        if (textView == null) {
            textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(22);
            textView.setText("Abc");
        }
        // Set on every bind, because a recycled cell may be showing another font; each bind loads
        // the asset again.
        textView.setTypeface(Typeface.createFromAsset(context.getAssets(), FONTS[position]));
        return textView;
    }
}
