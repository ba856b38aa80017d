/*
 * Page-change listener for a BannerView's ViewPager in which only page selection acts, refreshing
 * the dot indicator.
 */
package com.calverex.common.widget.banner;

import android.support.v4.view.ViewPager;

/**
 *
 * 封装了ViewPager的OnPageChangeListener事件监听，主要是OnPageSelected方法的实现
 */
final class BannerPageListener implements ViewPager.OnPageChangeListener {
    final BannerView banner;

    BannerPageListener(BannerView banner) {
        this.banner = banner;
    }
    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public final void onPageSelected(int position) {
        // Guarded because the indicator layout exists only when showIndicator is set, and
        // updateIndicator reads that layout.
        if (banner.showIndicator){
            banner.updateIndicator();
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
