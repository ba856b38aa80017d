/*
 * Handles the top bar's right click on the guide detail screen by opening the matching editor for
 * the loaded details.
 */
package com.calverex.personmodule.view;

import android.view.View;

import com.calverex.common.widget.TopBarView;

final class GuideDetailRightClickListener implements TopBarView.RightClickListener {
    final GuideDetailActivity activity;

    GuideDetailRightClickListener(GuideDetailActivity guideDetailActivity) {
        activity = guideDetailActivity;
    }

    @Override
    public final void onRightClick(View v) {
        // Until details are loaded, the click does nothing, which also keeps the calls below from
        // hitting null.
        if (activity.details == null) {
            return;
        }
        // An identity state of 1 opens the customer editor with the whole details object. Any
        // other state opens the guide editor with only the id, turned into a string.
        if (activity.details.getIdentity().getState() == 1) {
            EditCustomerActivity.start(activity, activity.details);
        } else {
            EditGuideActivity.start(activity, activity.details.getId() + "");
        }
    }
}
