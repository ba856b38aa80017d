/*
 * Once ConfirmOrderActivity's submitView has been laid out, shows the else-invalid tip popup with
 * ElseInvalidDialogCallback handling its buttons.
 */
package com.calverex.paymodule.view;

import android.view.ViewTreeObserver;

import com.calverex.common.widget.popup.TipPopup.TipPopupBuilder;
import com.calverex.paymodule.R;

final class ElseInvalidLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final ConfirmOrderActivity activity;

    ElseInvalidLayoutListener(ConfirmOrderActivity confirmOrderActivity) {
        activity = confirmOrderActivity;
    }


    @Override
    public final void onGlobalLayout() {
        new TipPopupBuilder(activity).setMessage(activity.getStringRes(R.string.car_goods_else_invalid))
                .setListener(new ElseInvalidDialogCallback(this)).showDefault();
        // Removing the listener after the first layout pass stops the popup from opening again on
        // later layouts.
        activity.submitView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
