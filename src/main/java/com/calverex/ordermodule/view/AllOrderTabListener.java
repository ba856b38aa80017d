/*
 * Moves the all-orders pager to the clicked tab's position without animation, so tabs and pages
 * must be in the same order.
 */
package com.calverex.ordermodule.view;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

final class AllOrderTabListener implements SmartTabLayout.OnTabClickListener {
    final AllOrderActivity activity;

    AllOrderTabListener(AllOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTabClicked(int position) {
        this.activity.viewPager.setCurrentItem(position, false);
    }
}
