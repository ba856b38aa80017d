/*
 * Handles the top bar's right button on the distributor list: it hides the keyboard, sets the
 * activity's isAdding flag, and then opens EditDistributorActivity with an empty string argument.
 */
package com.calverex.personmodule.view.wallet;

import android.view.View;

import com.calverex.common.widget.TopBarView;
import com.calverex.personmodule.view.EditDistributorActivity;

final class AddDistributorListener implements TopBarView.RightClickListener {

    final DistributorListActivity activity;

    AddDistributorListener(DistributorListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRightClick(View v) {
        activity.hideKeyboard();
        activity.isAdding = true;
        EditDistributorActivity.start(activity, "");
    }
}
