/*
 * Runs when a PageSnapHelper snap animation ends or is cancelled. It reports the reached page to
 * the position listener, stops any leftover RecyclerView scrolling, and copies the current offsets
 * into startX/startY so the next gesture measures from the settled page.
 */
package com.calverex.common.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Used for 动画结束监听
 */
final class PageSnapAnimatorEndListener extends AnimatorListenerAdapter {

    final PageSnapHelper.SnapFlingListener flingListener;

    PageSnapAnimatorEndListener(PageSnapHelper.SnapFlingListener flingListener) {
        this.flingListener = flingListener;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (this.flingListener.helper.positionListener != null) {
            int position = 0;
            if (this.flingListener.helper.recyclerView.getHeight() != 0 && this.flingListener.helper.recyclerView.getWidth() != 0) {
                // The page is the offset divided by the page size, for example totalDx 2400 with
                // height 800 gives page 3. A zero-sized view skips the division and reports 0.
                position = this.flingListener.helper.orientation == PageSnapHelper.Orientation.VERTICAL
                        ? this.flingListener.helper.totalDx / this.flingListener.helper.recyclerView.getHeight()
                        : this.flingListener.helper.totalDy / this.flingListener.helper.recyclerView.getWidth();
            }

            this.flingListener.helper.positionListener.onPositionChanged(position);
        }

        this.flingListener.helper.recyclerView.stopScroll();
        this.flingListener.helper.startX = this.flingListener.helper.totalDx;
        this.flingListener.helper.startY = this.flingListener.helper.totalDy;
    }
}
