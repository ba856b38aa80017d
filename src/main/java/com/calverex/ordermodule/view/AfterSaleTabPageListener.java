/*
 * Keeps the two after-sale tab labels in step with the pager by disabling the selected page's
 * label and enabling the other.
 */
package com.calverex.ordermodule.view;

import android.support.v4.view.ViewPager;

final class AfterSaleTabPageListener implements ViewPager.OnPageChangeListener {
    final AfterSaleTabFragment tabFragment;

    AfterSaleTabPageListener(AfterSaleTabFragment tabFragment) {
        this.tabFragment = tabFragment;
    }

    @Override
    public final void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public final void onPageSelected(int position) {
        // Position 1 enables applyTab and disables applyRecordTab; position 0 gives the reverse.
        this.tabFragment.applyTab.setEnabled(position != 0);
        this.tabFragment.applyRecordTab.setEnabled(position != 1);
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }
}
