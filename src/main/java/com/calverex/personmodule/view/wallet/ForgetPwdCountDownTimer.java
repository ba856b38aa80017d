/*
 * Sixty-second countdown on the send-code button of the forgot-password screen, ticking once per
 * second.
 */
package com.calverex.personmodule.view.wallet;

import android.os.CountDownTimer;

import com.calverex.personmodule.R;

final class ForgetPwdCountDownTimer extends CountDownTimer {

    final ForgetPayPwdActivity activity;

    ForgetPwdCountDownTimer(ForgetPayPwdActivity activity) {
        super(60 * 1000, 1000);
        this.activity = activity;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        activity.sendCodeView.setEnabled(false);
        // Shows whole seconds by integer division: 45300 ms left gives 45. The button is disabled
        // again on every tick.
        activity.sendCodeView.setText("剩余" + millisUntilFinished / 1000 + "s");
    }

    @Override
    public final void onFinish() {
        activity.sendCodeView.setEnabled(true);
        // Re-enables the button and restores its send label once the countdown ends.
        activity.sendCodeView.setText(activity.getString(R.string.mine_send_verfiy));
    }
}
