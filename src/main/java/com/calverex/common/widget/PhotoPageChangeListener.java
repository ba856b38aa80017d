package com.calverex.common.widget;

import android.support.v4.view.ViewPager;

/**
 * Page listener that stores each selected page index in the activity's currentPosition and updates
 * its indicator; the scroll callbacks do nothing.
 */
final class PhotoPageChangeListener implements ViewPager.OnPageChangeListener {
    final PhotoViewActivity activity;

    PhotoPageChangeListener(PhotoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        this.activity.currentPosition = position;
        this.activity.updateIndicator(position);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
