/*
 * Adjusts GoodsDetailsActivity's bars to the selected tab page. Page 0 restores the stored alpha
 * on the top bars and shows topBarBlack. Later pages make the top bars fully opaque and hide
 * topBarBlack.
 */
package com.calverex.goodsmodule.view;

import android.support.v4.view.ViewPager;
import android.view.View;

final class ImagePageChangeListener implements ViewPager.OnPageChangeListener {
    final GoodsDetailsActivity activity;

    ImagePageChangeListener(GoodsDetailsActivity goodsDetailsActivity) {
        this.activity = goodsDetailsActivity;
    }

    @Override
    public final void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }

    @Override
    public final void onPageSelected(int i) {
        GoodsDetailsActivity goodsDetailsActivity = this.activity;
        boolean scrollable = i != 0;
        // setScanScroll receives false on page 0 and true on every other page.
        goodsDetailsActivity.viewPager.setScanScroll(scrollable);
        if (i != 0) {
            this.activity.topBar.setAlpha(1.0f);
            this.activity.topView.setAlpha(1.0f);
            this.activity.topBarBlack.setVisibility(View.GONE);
        } else {
            this.activity.topBar.setAlpha(this.activity.alpha);
            this.activity.topView.setAlpha(this.activity.alpha);
            this.activity.topBarBlack.setVisibility(View.VISIBLE);
        }
        // With 3 tab titles, page 2 hides bottomView, while pages 0 and 1 show it.
        if (i == this.activity.tabTitles.size() - 1) {
            this.activity.bottomView.setVisibility(View.GONE);
        } else {
            this.activity.bottomView.setVisibility(View.VISIBLE);
        }
    }
}
