/*
 * Handles the top bar's right button by opening EditGuideActivity with an empty id string, the
 * same call that VipFragment's add button makes.
 */
package com.calverex.personmodule.view;

import android.view.View;

import com.calverex.common.widget.TopBarView;

final class GuideRightClickListener implements TopBarView.RightClickListener {
    final MineGuideActivity activity;
    GuideRightClickListener(MineGuideActivity mineGuideActivity) {
        this.activity=mineGuideActivity;
    }

    @Override
    public void onRightClick(View view) {
        EditGuideActivity.start(activity, "");
    }
}
