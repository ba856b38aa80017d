/*
 * Lets a tab click in SettleRecordActivity jump its ViewPager straight to that page; false skips
 * the scroll animation.
 */
package com.calverex.personmodule.view.wallet;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

final class TabClickListener implements SmartTabLayout.OnTabClickListener {
    final SettleRecordActivity activity;

    TabClickListener(SettleRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTabClicked(int position) {
        activity.viewPager.setCurrentItem(position, false);
    }
}
