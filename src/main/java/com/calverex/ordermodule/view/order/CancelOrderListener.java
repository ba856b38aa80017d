/*
 * When the user confirms the cancel popup, asks the details presenter to cancel the order shown in
 * the activity; dismissing the popup leaves the order untouched.
 */
package com.calverex.ordermodule.view.order;

import com.calverex.common.widget.popup.TipPopup;

final class CancelOrderListener implements TipPopup.TipListener {
    final OrderDetailsActivity activity;

    CancelOrderListener(OrderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onConfirm() {
        activity.presenter.cancelOrder(activity.orderDetails.getId());
    }
}
