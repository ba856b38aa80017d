/*
 * Confirm listener for a popup on the select-after-sale-goods screen. On confirm it cancels the
 * after-sale of the activity's selected item, sending its return order id as a string.
 */
package com.calverex.ordermodule.view;

import com.calverex.common.widget.popup.TipPopup;

final class SelectGoodsRefundAction implements TipPopup.TipListener {
    final SelectAfterSaleGoodsActivity activity;

    SelectGoodsRefundAction(SelectAfterSaleGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onConfirm() {
        this.activity.presenter.cancelAfterSale("" + this.activity.selectedItem.getReturnOrdersId());
    }
}
