package com.calverex.ordermodule.view;

import com.calverex.common.widget.popup.TipPopup;

/**
 * Confirm handler for the confirm-receipt prompt; dismissing the prompt leaves the order untouched.
 */
final class OrderDetailCancelListener implements TipPopup.TipListener {
    private final OrderDetailActivity activity;

    OrderDetailCancelListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onConfirm() {
        // Confirms receipt by the loaded detail's id, so orderDetail must be loaded before the
        // prompt can be confirmed.
        activity.presenter.confirmReceipt(activity.orderDetail.getId());
    }
}
