/*
 * Confirm handler for a tip popup that opens the phone dialer with the order consignee's contact
 * number; cancelling the popup does nothing.
 */
package com.calverex.ordermodule.view.order;

import android.content.Intent;
import android.net.Uri;

import com.calverex.common.widget.popup.TipPopup;

final class CallConsigneeListener implements TipPopup.TipListener {
    final OrderDetailsActivity activity;

    CallConsigneeListener(OrderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onConfirm() {
        // 拨打电话
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + activity.orderDetails.getConsignee().getContactPhone()));
        // ACTION_DIAL only fills the number into the dialer, so no call permission is needed; the
        // new-task flag starts the dial screen in its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
