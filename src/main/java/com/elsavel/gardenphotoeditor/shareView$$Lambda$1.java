package com.elsavel.gardenphotoeditor;

import android.view.View;

import com.elsavel.gardenphotoeditor.activity.ColorsView;

/**
 * Click listener bound to one ColorsView and one position fixed at creation, so each instance
 * reports its own index.
 */
public final class shareView$$Lambda$1 implements View.OnClickListener {
    private final ColorsView colorsView;
    private final int position;

    private shareView$$Lambda$1(ColorsView colorsView, int position) {
        this.colorsView = colorsView;
        this.position = position;
    }

    private static View.OnClickListener fromLambda(ColorsView colorsView, int position) {
        return new shareView$$Lambda$1(colorsView, position);
    }

    public static View.OnClickListener lambdaFactory$(ColorsView colorsView, int position) {
        return new shareView$$Lambda$1(colorsView, position);
    }

    @Override
    public void onClick(View view) {
        // Passes the stored position along with the clicked view.
        colorsView._lambda$getOnClickListener$0(position, view);
    }
}
