package com.calverex.common.widget.banner;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearSmoothScroller;
import android.util.DisplayMetrics;

final class SpeedScroller extends LinearSmoothScroller {
    final ScrollLinearLayoutManager manager;
    private final DisplayMetrics displayMetrics;
    SpeedScroller(ScrollLinearLayoutManager layoutManager, Context context) {
        super(context);
        this.manager = layoutManager;
        this.displayMetrics = context.getResources().getDisplayMetrics();
    }
    @Override
    public final PointF computeScrollVectorForPosition(int targetPosition) {
        return manager.computeScrollVectorForPosition(targetPosition);
    }

    @Override
    protected final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // Milliseconds per pixel. The manager's value already includes density, so dividing here
        // cancels it: a factor of 15 gives 0.45 ms/px on any screen. The super constructor calls
        // this before manager is set; its default speed is unused, as the time is computed below.
        return manager == null ? super.calculateSpeedPerPixel(displayMetrics) : manager.speedFactor / displayMetrics.density;
    }

    @Override
    protected final int calculateTimeForScrolling(int dx) {
        return (int) Math.ceil(Math.abs(dx) * calculateSpeedPerPixel(displayMetrics));
    }
}
