/*
 * Waits for a global layout pass on the settle screen, then shows a tip popup with the
 * partly-invalid message. It attaches InvalidGoodsElseDialogListener, which decides between
 * closing and retrying.
 */
package com.calverex.paymodule.view.purchase;

import android.view.ViewTreeObserver;

import com.calverex.common.widget.popup.TipPopup;
import com.calverex.paymodule.R;

/**
 * 部分下架
 *
 */
class InvalidGoodsElseListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PurchaseSettleActivity activity;

    InvalidGoodsElseListener(PurchaseSettleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        TipPopup.TipPopupBuilder builder =
                new TipPopup.TipPopupBuilder(activity).setMessage(activity.getStringRes(R.string.car_goods_else_invalid));

        builder.setListener(new InvalidGoodsElseDialogListener(this)).showDefault();
        // Removed right after the popup is shown, so each registration produces the popup once
        // rather than on every layout pass.
        activity.submitView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
