/*
 * Once ConfirmOrderActivity's submitView has been laid out, shows the all-invalid tip popup and
 * wires its buttons to an AllInvalidDialogCallback that points back at this listener's activity.
 */
package com.calverex.paymodule.view;

import android.view.ViewTreeObserver;

import com.calverex.common.widget.popup.TipPopup.TipPopupBuilder;
import com.calverex.paymodule.R;

final class AllInvalidLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final ConfirmOrderActivity activity;

    AllInvalidLayoutListener(ConfirmOrderActivity confirmOrderActivity) {
        activity = confirmOrderActivity;
    }


    @Override
    public final void onGlobalLayout() {
        new TipPopupBuilder(activity).setMessage(activity.getStringRes(R.string.car_goods_all_invalid))
                .setListener(new AllInvalidDialogCallback(this)).showDefault();
        // Removing the listener after the first layout pass stops later layout passes from opening
        // the popup again.
        activity.submitView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
