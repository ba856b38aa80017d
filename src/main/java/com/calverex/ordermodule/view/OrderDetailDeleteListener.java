package com.calverex.ordermodule.view;

import com.calverex.common.widget.popup.TipPopup;

/**
 * Confirm handler for the delete prompt on the order detail screen; cancelling does nothing.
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
        // Deletes the order by its order number, not by its id.
        activity.presenter.deleteOrder(activity.orderSn);
    }
}
