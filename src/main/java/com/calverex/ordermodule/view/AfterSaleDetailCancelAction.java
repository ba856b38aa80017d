package com.calverex.ordermodule.view;

import com.calverex.common.widget.popup.TipPopup;

/**
 * Confirm-receipt confirmation on the after-sale detail screen; cancelling the popup does nothing.
 */
final class AfterSaleDetailCancelAction implements TipPopup.TipListener {
    final AfterSaleDetailActivity activity;

    AfterSaleDetailCancelAction(AfterSaleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onConfirm() {
        this.activity.presenter.confirmReceipt("" + this.activity.orderItem.getReturnOrdersId());
    }
}
