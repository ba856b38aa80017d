package com.calverex.ordermodule.view;

import com.calverex.common.widget.popup.TipPopup;

/**
 * Confirm handler for the cancel-order prompt on the order detail screen; cancelling does nothing.
 */
final class OrderDetailDeleteListener implements TipPopup.TipListener {
    private final OrderDetailActivity activity;

    OrderDetailDeleteListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onConfirm() {
        // Cancels the order; the "order_sn" extra carries the order id.
        activity.presenter.cancelOrder(activity.orderSn);
    }
}
