/*
 * Handles the top bar's right button by calling show on the screen's filterHelper with the tapped
 * view as anchor.
 */
package com.calverex.personmodule.view;

import android.view.View;

import com.calverex.common.widget.TopBarView;

final class SubsidyRightClickListener implements TopBarView.RightClickListener {
    final MineSubsidyActivity activity;
    SubsidyRightClickListener(MineSubsidyActivity mineSubsidyActivity) {
        this.activity = mineSubsidyActivity;
    }
    @Override
    public void onRightClick(View v) {
        activity.filterHelper.show(v);
    }
}
