/*
 * Sixty-second countdown with one-second steps, shown on the change-phone screen's tvCode label.
 */
package com.calverex.personmodule.view.wallet;

import android.os.CountDownTimer;

import com.calverex.personmodule.R;

final class ResendCountDownTimer extends CountDownTimer {

    final ChangePhoneActivity activity;

    ResendCountDownTimer(ChangePhoneActivity activity) {
        super(60 * 1000, 1000);
        this.activity = activity;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Only updates the text, and integer division gives whole seconds: 59999 ms left shows 59.
        // The enabled state is not touched here.
        activity.tvCode.setText(millisUntilFinished / 1000 + "s后重发");
    }

    @Override
    public final void onFinish() {
        activity.tvCode.setText(activity.getStringRes(R.string.mine_re_send));
        activity.tvCode.setEnabled(true);
        // Runs after tvCode is re-enabled, so the activity re-checks its code input once the
        // countdown ends.
        activity.validateCodeIsEmpty();
    }
}
