/*
 * When the refund tip popup is confirmed, opens the refund reason screen for the order shown in
 * the details activity, passing true as its third argument; cancelling does nothing.
 */
package com.calverex.ordermodule.view.order;

import com.calverex.common.widget.popup.TipPopup;
import com.calverex.ordermodule.view.RefundReasonActivity;

final class RefundClickListener implements TipPopup.TipListener {
    final OrderDetailsActivity activity;

    RefundClickListener(OrderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onConfirm() {
        RefundReasonActivity.start(activity, activity.orderDetails.getId(), true);
    }
}
