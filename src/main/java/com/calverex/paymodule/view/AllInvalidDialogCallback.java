/*
 * Handles both buttons of the tip popup shown by AllInvalidLayoutListener. Each button posts a
 * TaggedValue(1) on the default EventBus unless the activity's saleType is "3" or "4", then
 * finishes ConfirmOrderActivity.
 */
package com.calverex.paymodule.view;

import com.calverex.common.holder.TaggedValue;
import com.calverex.common.widget.popup.TipPopup.TipListener;

import org.greenrobot.eventbus.EventBus;

final class AllInvalidDialogCallback implements TipListener {

    final AllInvalidLayoutListener listener;

    AllInvalidDialogCallback(AllInvalidLayoutListener allInvalidLayoutListener) {
        listener = allInvalidLayoutListener;
    }

    @Override
    public final void onCancel() {
        // equals is called on the literals, so a null saleType matches neither value and the event
        // is still posted.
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
        listener.activity.finish();
    }
}
