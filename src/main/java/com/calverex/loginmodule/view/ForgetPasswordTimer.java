/*
 * Runs a sixty-second countdown with a one-second step that shows the remaining seconds on the
 * get-code button. When it ends, it restores the button's label, re-enables it and clears
 * timerRunning.
 */
package com.calverex.loginmodule.view;

import android.os.CountDownTimer;

import com.calverex.loginmodule.R;

final class ForgetPasswordTimer extends CountDownTimer {

    final ForgetPasswordActivity activity;

    ForgetPasswordTimer(ForgetPasswordActivity activity) {
        super(1000 * 60, 1000);
        this.activity = activity;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Integer division drops the remainder, so 42300 ms shows "42".
        activity.getCodeButton.setText(millisUntilFinished / 1000 + "");
    }

    @Override
    public final void onFinish() {
        activity.getCodeButton.setText(activity.getStringRes(R.string.login_get_verify));
        activity.getCodeButton.setEnabled(true);
        activity.timerRunning = false;
    }
}
