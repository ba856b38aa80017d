/*
 * On confirming the popup, asks the details presenter to confirm receipt of the parcel selected in
 * the activity's delivery list for the current order; cancelling does nothing.
 */
package com.calverex.ordermodule.view.order;

import com.calverex.common.widget.popup.TipPopup;

final class SplitOrderListener implements TipPopup.TipListener {
    final OrderDetailsActivity activity;

    SplitOrderListener(OrderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onConfirm() {
        activity.presenter.confirmReceipt(activity.orderDetails.getId(), activity.deliveryAdapter.getSelectedItem().getId());
    }
}
