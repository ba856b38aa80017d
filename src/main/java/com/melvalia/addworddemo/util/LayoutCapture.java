/*
 * Turns a view into a new ARGB_8888 bitmap by drawing it on a Canvas; the caller owns the returned
 * bitmap.
 */
package com.melvalia.addworddemo.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Draws a view into a new bitmap of the view's size. A view that was never laid out (one not on
 * screen) is first measured at its wanted size and laid out at (0, 0).
 */
public final class LayoutCapture {

    private LayoutCapture() {
    }

    public static Bitmap capture(View view) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            // UNSPECIFIED with size 0 lets the view take whatever size its content wants.
            int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(spec, spec);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        // Clamped to at least 1 because createBitmap rejects a zero width or height; a view that
        // measures 0 by 0 gives a 1 by 1 bitmap.
        int width = Math.max(1, view.getWidth());
        int height = Math.max(1, view.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }
}
