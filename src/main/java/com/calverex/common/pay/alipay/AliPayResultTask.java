/*
 * Carries the paid flag from AliPayTask's worker thread to the handler thread, where run picks
 * onPaySuccess or onPayFailed. The callback must not be null; AliPayTask checks this before
 * posting.
 */
package com.calverex.common.pay.alipay;

import com.calverex.common.pay.PayCallback;

/**
 * Tells the callback the payment result on the main thread.
 */
final class AliPayResultTask implements Runnable {
    final PayCallback callback;
    final boolean paid;

    AliPayResultTask(PayCallback callback, boolean paid) {
        this.callback = callback;
        this.paid = paid;
    }

    @Override
    public final void run() {
        if (paid) {
            callback.onPaySuccess();
        } else {
            callback.onPayFailed();
        }
    }
}
