/*
 * Makes the blocking payV2 call on the worker thread that AliPay starts, reduces the result map to
 * a paid flag and posts an AliPayResultTask to App.mainHandler.
 */
package com.calverex.common.pay.alipay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.calverex.common.base.App;
import com.calverex.common.pay.PayCallback;

import java.util.Map;

/**
 * Runs the payment; resultStatus "9000" is Alipay's code for a paid order, anything else (6001
 * cancelled, 4000 failed, ...) counts as not paid.
 */
final class AliPayTask implements Runnable {
    final Activity activity;
    final String orderInfo;
    final PayCallback callback;

    AliPayTask(Activity activity, String orderInfo, PayCallback callback) {
        this.activity = activity;
        this.orderInfo = orderInfo;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // The second argument asks the SDK to show its loading view while it works.
        Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
        // A null map and a missing resultStatus key both count as not paid.
        boolean paid = result != null && "9000".equals(result.get("resultStatus"));
        // With no callback, the result is dropped once the payment ends.
        if (callback != null) {
            App.mainHandler.post(new AliPayResultTask(callback, paid));
        }
    }
}
