/*
 * Moves the all-store-orders pager straight to the clicked tab's position without animation, so
 * tabs and pages must share order.
 */
package com.calverex.ordermodule.view;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

final class AllStoreOrderTabListener implements SmartTabLayout.OnTabClickListener {
    final AllStoreOrderActivity activity;

    AllStoreOrderTabListener(AllStoreOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTabClicked(int position) {
        this.activity.viewPager.setCurrentItem(position, false);
    }
}
