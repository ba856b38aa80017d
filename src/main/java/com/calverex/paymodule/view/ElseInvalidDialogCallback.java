/*
 * Handles the buttons of the popup shown by ElseInvalidLayoutListener. Both buttons post
 * TaggedValue(1) on the default EventBus unless saleType is "3" or "4". Cancel then finishes
 * ConfirmOrderActivity, while confirm calls goToOrderList instead.
 */
package com.calverex.paymodule.view;

import com.calverex.common.holder.TaggedValue;
import com.calverex.common.widget.popup.TipPopup.TipListener;

import org.greenrobot.eventbus.EventBus;

final class ElseInvalidDialogCallback implements TipListener {

    final ElseInvalidLayoutListener listener;

    ElseInvalidDialogCallback(ElseInvalidLayoutListener elseInvalidLayoutListener) {
        listener = elseInvalidLayoutListener;
    }

    @Override
    public final void onCancel() {
        if (!"3".equals(listener.activity.saleType) && !"4".equals(listener.activity.saleType)) {
            EventBus.getDefault().post(new TaggedValue(1));
        }
        listener.activity.finish();
    }

    @Override
    public final void onConfirm() {
        if (!"3".equals(listener.activity.saleType) && !"4".equals(listener.activity.saleType)) {
            EventBus.getDefault().post(new TaggedValue(1));
        }
        // Unlike onCancel, confirm does not call finish here, so whether the screen closes depends
        // on goToOrderList.
        listener.activity.goToOrderList();
    }
}
