/*
 * Turns a click on one of ColorsView's set buttons into a call of its openBackgroundSet with the
 * set number the listener was made with. ColorsView makes one listener per button through create.
 */
package com.elsavel.gardenphotoeditor;

import android.view.View;

import com.elsavel.gardenphotoeditor.activity.ColorsView;

/**
 * Click listener bound to one ColorsView and one position fixed at creation, so each instance
 * reports its own index.
 */
public final class BackgroundSetClickListener implements View.OnClickListener {
    private final ColorsView colorsView;
    private final int position;

    private BackgroundSetClickListener(ColorsView colorsView, int position) {
        this.colorsView = colorsView;
        this.position = position;
    }

    private static View.OnClickListener fromLambda(ColorsView colorsView, int position) {
        return new BackgroundSetClickListener(colorsView, position);
    }

    /**
     * Each call builds a new instance, so listeners made for different positions never share a
     * position.
     */
    public static View.OnClickListener create(ColorsView colorsView, int position) {
        return new BackgroundSetClickListener(colorsView, position);
    }

    @Override
    public void onClick(View view) {
        // Passes the stored position along with the clicked view.
        colorsView.openBackgroundSet(position, view);
    }
}
