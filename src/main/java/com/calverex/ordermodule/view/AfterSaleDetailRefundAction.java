package com.calverex.ordermodule.view;

import com.calverex.common.widget.popup.TipPopup;

/**
 * Cancel-application confirmation on the after-sale detail screen; the id is passed as a string.
 */
final class AfterSaleDetailRefundAction implements TipPopup.TipListener {
    final AfterSaleDetailActivity activity;

    AfterSaleDetailRefundAction(AfterSaleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onConfirm() {
        this.activity.presenter.cancelAfterSale("" + this.activity.orderItem.getReturnOrdersId());
    }
}
