/*
 * Closes the settle screen when every goods item turns out to be invalid: whichever button the
 * user taps, it posts TaggedValue(1) on the default EventBus and finishes the parent listener's
 * PurchaseSettleActivity.
 */
package com.calverex.paymodule.view.purchase;

import com.calverex.common.holder.TaggedValue;
import com.calverex.common.widget.popup.TipPopup;

import org.greenrobot.eventbus.EventBus;

class InvalidGoodsAllDialogListener implements TipPopup.TipListener {
    final InvalidGoodsAllListener parent;

    InvalidGoodsAllDialogListener(InvalidGoodsAllListener parent) {
        this.parent = parent;
    }

    @Override
    public void onCancel() {
        EventBus.getDefault().post(new TaggedValue(1));
        parent.activity.finish();
    }

    @Override
    public void onConfirm() {
        EventBus.getDefault().post(new TaggedValue(1));
        parent.activity.finish();
    }
}
