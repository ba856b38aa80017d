/*
 * Counts down 60 seconds in one-second ticks for SettingPayPwdActivity's get-code button, showing
 * 剩余Ns with whole seconds left, so 59500 ms shows 59; on finish it restores the label, re-enables
 * the button and calls resetTimer.
 */
package com.calverex.personmodule.view.wallet;

import android.os.CountDownTimer;

import com.calverex.personmodule.R;

/**
 * 获取验证码面板的倒计时
 */
final class VerifyCodeTimer extends CountDownTimer {
    final SettingPayPwdActivity activity;

    VerifyCodeTimer(SettingPayPwdActivity activity) {
        super(60000, 1000);
        this.activity = activity;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        activity.getCodeView.setText("剩余" + millisUntilFinished / 1000 + "s");
    }

    @Override
    public final void onFinish() {
        activity.getCodeView.setText(activity.getStringRes(R.string.mine_get_verify));
        activity.getCodeView.setEnabled(true);
        activity.resetTimer();
    }
}
