package com.calverex.personmodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.personmodule.view.wallet.PayPwdResultView;

/**
 * 忘记支付密码短信验证码回调
 */
final class WithdrawCodeCallback implements NetworkCallback<String> {

    /**
     * Result of sending the SMS code.
     */
    final WithdrawPresenter presenter;

    WithdrawCodeCallback(WithdrawPresenter presenter) { this.presenter = presenter; }

    /**
     * The view's onCodeResult handles it, separate from the code check result.
     */
    @Override
    public final void onResult(BaseBean<String> baseBean) {
        ((PayPwdResultView) presenter.presenterView).onCodeResult(baseBean);
    }

    /**
     * Error message and code are forwarded as received.
     */
    @Override
    public final void onError(String errorMessage, int errorCode) {
        ((PayPwdResultView) presenter.presenterView).onError(errorMessage, errorCode);
    }
}
