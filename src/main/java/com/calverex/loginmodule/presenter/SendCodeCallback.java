/*
 * Tells the RegisterPresenter's view whether the SMS verification code request succeeded. Success
 * calls onVerifyCodeSent without reading the response. Failure passes the message and code on
 * unchanged.
 */
package com.calverex.loginmodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;

final class SendCodeCallback implements NetworkCallback<String> {

    final RegisterPresenter presenter;

    SendCodeCallback(RegisterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BaseBean<String> response) {
        presenter.presenterView.onVerifyCodeSent();
    }

    @Override
    public void onFailure(String message, int code) {
        presenter.presenterView.onError(message, code);
    }
}
