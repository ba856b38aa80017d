/*
 * Keeps the callback given at construction and, for each pay call, starts a new thread named
 * alipay that runs an AliPayTask. Several calls run in parallel and share the same callback.
 */
package com.calverex.common.pay.alipay;

import android.app.Activity;

import com.calverex.common.pay.PayCallback;

/**
 * 支付宝支付: hands the signed order string to Alipay's PayTask on a worker thread (it blocks
 * until the user is done) and reports the result on the main thread.
 */
public final class AliPay {
    private final PayCallback callback;

    public AliPay(PayCallback callback) {
        this.callback = callback;
    }

    public void pay(Activity activity, String orderInfo) {
        new Thread(new AliPayTask(activity, orderInfo, callback), "alipay").start();
    }
}
