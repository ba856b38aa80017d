/*
 * Waits for a global layout pass on the settle screen, then shows a tip popup with the all-invalid
 * message. It attaches InvalidGoodsAllDialogListener, so either popup button closes the activity.
 */
package com.calverex.paymodule.view.purchase;

import android.view.ViewTreeObserver;

import com.calverex.common.widget.popup.TipPopup;
import com.calverex.paymodule.R;

/**
 * 全部下架
 *
 */
class InvalidGoodsAllListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PurchaseSettleActivity activity;

    InvalidGoodsAllListener(PurchaseSettleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        TipPopup.TipPopupBuilder builder =
                new TipPopup.TipPopupBuilder(activity).setMessage(activity.getStringRes(R.string.car_goods_all_invalid));

        builder.setListener(new InvalidGoodsAllDialogListener(this)).showDefault();
        // Unregisters from submitView's observer right after showing the popup, so later layout
        // passes do not open it again.
        activity.submitView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
