/*
 * Handles the right-hand button of the order list's top bar by opening the order search screen
 * from the list activity.
 */
package com.calverex.ordermodule.view.order;

import android.view.View;

import com.calverex.common.widget.TopBarView;

final class OrderListRightClickListener implements TopBarView.RightClickListener {
    final OrderListActivity activity;

    OrderListRightClickListener(OrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRightClick(View view) {
        OrderSearchActivity.start(activity);
    }
}
