/*
 * Confirm listener for the receipt popup in AfterSaleRecordFragment. It depends on the fragment
 * setting selectedRecord before the popup is shown, and it passes the id with no string
 * concatenation.
 */
package com.calverex.ordermodule.view;

import com.calverex.common.widget.popup.TipPopup;

/**
 * Confirming here calls confirmReceipt on the selected record's return order id.
 */
final class ReceiveConfirmListener implements TipPopup.TipListener {
    final AfterSaleRecordFragment fragment;

    ReceiveConfirmListener(AfterSaleRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onConfirm() {
        this.fragment.presenter.confirmReceipt(this.fragment.selectedRecord.getOrderItem().getReturnOrdersId());
    }
}
