/*
 * Reacts to length changes of an InputEditText in SettingPayPwdActivity: while no code has been
 * sent, the get-code button is enabled only when the count is above zero, and every change asks
 * the activity to update its register button; tip clicks do nothing.
 */
package com.calverex.personmodule.view.wallet;

import android.view.View;

import com.calverex.common.widget.InputEditText;

/**
 * 设置支付密码 获取验证码 和title
 */
final class PayPwdInputListener implements InputEditText.TextChangeListener {
    final SettingPayPwdActivity activity;

    PayPwdInputListener(SettingPayPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTextCount(int count) { // 验证码输入的长度
        if (!activity.codeSent) {
            activity.getCodeView.setEnabled(count > 0);
        }
        activity.updateRegisterEnabled();
    }

    @Override
    public final void onTipClick(View v) {
    }
}
