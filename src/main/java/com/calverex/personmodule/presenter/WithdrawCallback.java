/*
 * Returns the outcome of WithdrawPresenter.checkSendPayCode to the PayPwdResultView: the BaseBean
 * goes to onResult, and errors go to onError with the message and code unchanged. The SMS-sending
 * request uses WithdrawCodeCallback, which reports through onCodeResult instead.
 */
package com.calverex.personmodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.personmodule.view.wallet.PayPwdResultView;

/**
 * 支付验证码校验回调
 */
final class WithdrawCallback implements NetworkCallback<String> {

    /**
     * Result of the pay code check.
     */
    final WithdrawPresenter presenter;

    WithdrawCallback(WithdrawPresenter presenter) { this.presenter = presenter; }

    @Override
    public final void onResult(BaseBean<String> baseBean) {
        ((PayPwdResultView) presenter.presenterView).onResult(baseBean);
    }

    @Override
    public final void onError(String errorMessage, int errorCode) {
        ((PayPwdResultView) presenter.presenterView).onError(errorMessage, errorCode);
    }
}
