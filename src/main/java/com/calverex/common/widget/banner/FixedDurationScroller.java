/*
 * Scroller that ignores the duration passed to startScroll and uses its own field instead: 2000 ms
 * by default, or 250 ms after setShortDuration. BannerView installs it into its ViewPager, so
 * every page change takes that fixed time.
 */
package com.calverex.common.widget.banner;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * 修改Viewpager滑动时间
 */
public final class FixedDurationScroller extends Scroller {
    private int duration = 2000;  //自定义滚动的时间

    public FixedDurationScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public final void setShortDuration(){
        duration = 250;
    }

    @Override
    public final void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

    @Override
    public final void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, duration);
    }
}
