/*
 * Static helpers that read pixel width and height from the Context's DisplayMetrics. The metrics
 * are fetched on every call, so a rotation shows up on the next call; the class has no instances.
 */
package com.melvalia.addworddemo.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size in pixels, in the current orientation.
 */
public final class ScreenUtil {

    private ScreenUtil() {
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }
}
