/*
 * Runs a sixty-second countdown, ticking each second, that writes the remaining whole seconds on
 * the get-code button. When it ends, it restores the label, re-enables the button and clears
 * codeSent so the account watcher controls the button again.
 */
package com.calverex.loginmodule.view;

import android.os.CountDownTimer;

import com.calverex.loginmodule.R;

final class RegisterTimer extends CountDownTimer {

    final RegisterActivity activity;

    RegisterTimer(RegisterActivity activity) {
        super(1000 * 60, 1000);
        this.activity = activity;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        activity.getVerifyButton.setText(millisUntilFinished / 1000 + "");
    }

    @Override
    public final void onFinish() {
        activity.getVerifyButton.setText(activity.getStringRes(R.string.login_get_verify));
        activity.getVerifyButton.setEnabled(true);
        activity.codeSent = false;
    }
}
