/*
 * Runnable for PayConfirmActivity that hides its loading dialog and then hands off to
 * handlePaySuccess, in that order.
 */
package com.calverex.paymodule.view;

final class PayConfirmFinishRunnable implements Runnable {

    final PayConfirmActivity activity;

    PayConfirmFinishRunnable(PayConfirmActivity payConfirmActivity) {
        activity = payConfirmActivity;
    }

    @Override
    public final void run() {
        activity.hideLoadingDialog();
        activity.handlePaySuccess();
    }
}
