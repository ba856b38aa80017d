/*
 * Keeps the fragment's position counter and the banner adapter's indicator in step with the
 * selected ViewPager page; scroll callbacks are ignored.
 */
package com.calverex.goodsmodule.view;

import android.support.v4.view.ViewPager;

import com.calverex.goodsmodule.adapter.BannerPagerAdapter;

import java.util.List;

final class ImageCounterListener implements ViewPager.OnPageChangeListener {
    final List pages;
    final BannerPagerAdapter indicator;
    final CommodityFragment fragment;

    ImageCounterListener(CommodityFragment fragment, List list, BannerPagerAdapter bannerPagerAdapter) {
        this.fragment = fragment;
        this.pages = list;
        this.indicator = bannerPagerAdapter;
    }

    @Override
    public final void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }

    @Override
    public final void onPageSelected(int i) {
        // Pages are zero-based, so selecting index 2 of 5 pages shows 3/5.
        this.fragment.indicatorTv.setText((i + 1) + "/" + this.pages.size());
        this.indicator.onPageChanged(i);
    }
}
