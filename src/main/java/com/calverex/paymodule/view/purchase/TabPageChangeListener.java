/*
 * Keeps the top bar's fade in step with the selected ViewPager tab, reading the activity's
 * scrollAlpha and writing to both bars and the spacer.
 */
package com.calverex.paymodule.view.purchase;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * On the 详情 tab the top bar shows in full; back on the 商品 tab it takes the fade of the goods
 * page's scroll again.
 */
final class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    final PurchaseDetailActivity activity;

    TabPageChangeListener(PurchaseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Page 0 reuses the last scroll fade and any other page forces 1, e.g. scrollAlpha 0.3
        // gives 0.3 on page 0 and 1 elsewhere.
        float alpha = position == 0 ? activity.scrollAlpha : 1.f;
        // Forced visible on every selection, so a hidden bar comes back even when alpha is 0.
        activity.topBar.setVisibility(View.VISIBLE);
        activity.topBar.setAlpha(alpha);
        activity.topSpacerView.setAlpha(alpha);
        // topBarBlack gets the complement, so alpha 0.3 shows it at 0.7 and the two bars
        // cross-fade.
        activity.topBarBlack.setAlpha(1.f - alpha);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
