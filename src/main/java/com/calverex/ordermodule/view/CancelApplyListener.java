/*
 * Confirm listener for the cancel-application popup in AfterSaleRecordFragment. On confirm it
 * cancels the selected record's after-sale by its return order id.
 */
package com.calverex.ordermodule.view;

import com.calverex.common.widget.popup.TipPopup;

final class CancelApplyListener implements TipPopup.TipListener {
    final AfterSaleRecordFragment fragment;

    CancelApplyListener(AfterSaleRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onConfirm() {
        this.fragment.presenter.cancelAfterSale(this.fragment.selectedRecord.getOrderItem().getReturnOrdersId());
    }
}
