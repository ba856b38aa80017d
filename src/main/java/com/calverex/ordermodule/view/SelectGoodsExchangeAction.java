package com.calverex.ordermodule.view;

import com.calverex.common.widget.popup.TipPopup;

/**
 * Confirm handler for the prompt in the select-goods screen; cancelling does nothing.
 */
final class SelectGoodsExchangeAction implements TipPopup.TipListener {
    final SelectAfterSaleGoodsActivity activity;

    SelectGoodsExchangeAction(SelectAfterSaleGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onConfirm() {
        // Despite the class name, confirming asks the presenter to confirm receipt, using the
        // selected item's return order id as a string.
        this.activity.presenter.confirmReceipt("" + this.activity.selectedItem.getReturnOrdersId());
    }
}
