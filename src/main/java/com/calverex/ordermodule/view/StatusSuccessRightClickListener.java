/*
 * Handles the right top-bar button on the status-success screen and finishes the activity on every
 * path. For order status 200 it calls notifyOrderChanged when opened from an order; otherwise it
 * opens OrderListActivity when fromTradition is set and AllOrderActivity when it is not. Any other
 * status posts TaggedValue 8 on EventBus.
 */
package com.calverex.ordermodule.view;

import android.view.View;

import com.calverex.common.holder.TaggedValue;
import com.calverex.common.widget.TopBarView;
import com.calverex.ordermodule.view.order.OrderListActivity;

import org.greenrobot.eventbus.EventBus;

final class StatusSuccessRightClickListener implements TopBarView.RightClickListener {
    final StatusSuccessActivity activity;

    StatusSuccessRightClickListener(StatusSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRightClick(View view) {
        // orderStatus must be non-null here; fromOrder is checked before fromTradition, so it wins
        // when both are set.
        if (this.activity.orderStatus.equals("200")) {
            if (this.activity.fromOrder) {
                StatusSuccessActivity.notifyOrderChanged();
                this.activity.finish();
                return;
            }
            if (this.activity.fromTradition) {
                OrderListActivity.start(this.activity);
            } else {
                AllOrderActivity.start(this.activity);
            }
            this.activity.finish();
            return;
        }
        EventBus.getDefault().post(new TaggedValue(8));
        this.activity.finish();
    }
}
