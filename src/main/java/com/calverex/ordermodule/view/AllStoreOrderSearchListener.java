/*
 * Opens SearchOrderActivity, using the all-store-orders activity as context, when that screen's
 * right top-bar button is tapped.
 */
package com.calverex.ordermodule.view;

import android.view.View;

import com.calverex.common.widget.TopBarView;

final class AllStoreOrderSearchListener implements TopBarView.RightClickListener {
    final AllStoreOrderActivity activity;

    AllStoreOrderSearchListener(AllStoreOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRightClick(View view) {
        SearchOrderActivity.start(this.activity);
    }
}
