/*
 * Handles the prompt for partly invalid goods. Both buttons post TaggedValue(1) on the default
 * EventBus; cancel then finishes the settle activity, while confirm calls the activity's onRetry
 * instead.
 */
package com.calverex.paymodule.view.purchase;

import com.calverex.common.holder.TaggedValue;
import com.calverex.common.widget.popup.TipPopup;

import org.greenrobot.eventbus.EventBus;

class InvalidGoodsElseDialogListener implements TipPopup.TipListener {
    final InvalidGoodsElseListener parent;

    InvalidGoodsElseDialogListener(InvalidGoodsElseListener parent) {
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
        // Unlike the all-invalid prompt, confirming keeps the activity open.
        parent.activity.onRetry();
    }
}
