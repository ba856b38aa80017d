/*
 * Drives snap scrolling. Each animated value is an absolute target offset, and the view is
 * scrolled only by the difference from the running total.
 */
package com.calverex.common.widget;

import android.animation.ValueAnimator;

/**
 * Used for 动画监听
 */
final class PageSnapAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final PageSnapHelper.SnapFlingListener flingListener;

    PageSnapAnimatorUpdateListener(PageSnapHelper.SnapFlingListener flingListener) {
        this.flingListener = flingListener;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        int i = (Integer) animation.getAnimatedValue();
        if (this.flingListener.helper.orientation == PageSnapHelper.Orientation.VERTICAL) {
            // For example, totalDx 500 and animated value 560 scroll by 60. onScrolled then raises
            // totalDx to 560, so the next frame's delta starts from there.
            int dy = i - this.flingListener.helper.totalDx;
            this.flingListener.helper.recyclerView.scrollBy(0, dy);
        } else {
            int dx = i - this.flingListener.helper.totalDy;
            this.flingListener.helper.recyclerView.scrollBy(dx, 0);
        }
    }

}
