/*
 * Handles a send request for ForgetPasswordActivity. Success toasts a sent message, disables the
 * get-code button, raises timerRunning, starts the countdown and then hides the dialog; failure
 * toasts the error.
 */
package com.calverex.loginmodule.view;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.common.util.ToastUtils;
import com.calverex.loginmodule.R;

final class ForgetPasswordCallback implements NetworkCallback<String> {

    final ForgetPasswordActivity activity;

    ForgetPasswordCallback(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(BaseBean<String> data) {
        ToastUtils.showLong(activity.getStringRes(R.string.login_send_success));
        activity.getCodeButton.setEnabled(false);
        // Must be set here so ForgetPasswordTextWatcher stops re-enabling the button while the
        // countdown runs.
        activity.timerRunning = true;
        activity.countDownTimer.start();
        activity.hideLoadingDialog();
    }

    @Override
    public final void onError(String msg, int code) {
        ToastUtils.showLong(msg);
        activity.hideLoadingDialog();
    }
}
