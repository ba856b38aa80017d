/*
 * Counts down an order's remaining time and forwards each tick to OrderDetailActivity, which
 * redraws the countdown text.
 */
package com.calverex.ordermodule.view;

import android.os.CountDownTimer;

final class OrderDetailCountdownTimer extends CountDownTimer {
    private final OrderDetailActivity activity;

    public OrderDetailCountdownTimer(OrderDetailActivity activity, long millisInFuture) {
        // Ticks every 60 * 1000 ms, so the text updates once a minute.
        super(millisInFuture, 60 * 1000);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.updateCountDownText(millisUntilFinished);
    }

    @Override
    public void onFinish() {
        // At zero the order is shown as closed.
        activity.onCountDownFinish();
    }
}
