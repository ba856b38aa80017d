/*
 * Links a TipPopup confirm to one of two fragment actions, chosen by the flag given at
 * construction: true leads to cancelSelected and false to receiveSelected.
 */
package com.calverex.ordermodule.view;

import com.calverex.common.widget.popup.TipPopup;

/**
 * Confirm handler for the cancel and the confirm-receipt prompts of an order tab; dismissing the
 * prompt leaves the order untouched.
 */
final class OrderStatusCancelListener implements TipPopup.TipListener {
    private final OrderStatusFragment fragment;
    /**
     * Fixed for each prompt: OrderStatusFragment passes true for the cancel prompt and false for
     * the confirm-receipt prompt.
     */
    private final boolean cancel;

    OrderStatusCancelListener(OrderStatusFragment fragment, boolean cancel) {
        this.fragment = fragment;
        this.cancel = cancel;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onConfirm() {
        if (cancel) {
            fragment.cancelSelected();
        } else {
            fragment.receiveSelected();
        }
    }
}
