/*
 * Opens the activity's share dialog on a top bar right click, passing the clicked view to show.
 */
package com.calverex.personmodule.view;

import android.view.View;

import com.calverex.common.widget.TopBarView;

final class MineCardRightClickListener implements TopBarView.RightClickListener {
    final MineCardActivity activity;

    MineCardRightClickListener(MineCardActivity mineCardActivity) {
        activity = mineCardActivity;
    }

    @Override
    public final void onRightClick(View v) {
        activity.shareDialog.show(v);
    }
}
