/*
 * Keeps the tab strip in step with the pager: when a page becomes selected, by swipe or by code,
 * the list activity's tab adapter marks the matching tab; scroll progress and state changes are
 * ignored.
 */
package com.calverex.ordermodule.view.order;

import android.support.v4.view.ViewPager;

final class OrderPageChangeListener implements ViewPager.OnPageChangeListener {
    final OrderListActivity activity;

    OrderPageChangeListener(OrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        activity.tabAdapter.selectTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
