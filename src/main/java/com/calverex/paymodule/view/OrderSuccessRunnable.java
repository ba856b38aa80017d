/*
 * Runs after a successful order. It hides the loading dialog, then opens the /order/status_success
 * route with the trade id, order_status "200" and the activity's three origin flags, then finishes
 * the payment screen.
 */
package com.calverex.paymodule.view;

import com.alibaba.android.arouter.launcher.ARouter;

final class OrderSuccessRunnable implements Runnable {

    final PayConfirmActivity activity;

    OrderSuccessRunnable(PayConfirmActivity payConfirmActivity) {
        activity = payConfirmActivity;
    }

    @Override
    public final void run() {
        activity.hideLoadingDialog();
        ARouter.getInstance().build("/order/status_success")
                .withString("tradeId", activity.data.getTradeId())
                .withString("order_status", "200")
                .withBoolean("from_order", activity.fromOrder)
                .withBoolean("from_tradition", activity.fromTradition)
                .withBoolean("from_details", activity.fromDetails).navigation();
        // Finishing after navigating removes the payment screen from the back stack, so going back
        // from the status page skips it.
        activity.finish();
    }
}
