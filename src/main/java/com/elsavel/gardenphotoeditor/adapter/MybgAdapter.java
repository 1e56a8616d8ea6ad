/*
 * Reads MybgActivity's FileNameStrings on every call, so the grid follows whichever set that
 * activity has chosen. Each cell is an ImageView showing the drawable resource id at its position.
 */
package com.elsavel.gardenphotoeditor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.elsavel.gardenphotoeditor.activity.MybgActivity;

/**
 * The pictures of the background set that MybgActivity chose, in the order of its array; none
 * while no set is chosen.
 */
public class MybgAdapter extends BaseAdapter {

    private final MybgActivity activity;

    public MybgAdapter(Context context) {
        // The cast means only MybgActivity can use this adapter.
        activity = (MybgActivity) context;
    }

    @Override
    public int getCount() {
        // A null array gives an empty grid, as when the picker opens without a set number.
        return activity.FileNameStrings == null ? 0 : activity.FileNameStrings.length;
    }

    @Override
    public Object getItem(int position) {
        return activity.FileNameStrings[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(activity);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The height is 150 dp turned into pixels; at a density of 2 that is 300 pixels.
            imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    (int) (150 * activity.getResources().getDisplayMetrics().density)));
        }
        // Set on every bind, because a recycled cell shows a previous position's picture.
        imageView.setImageResource(activity.FileNameStrings[position]);
        return imageView;
    }
}
