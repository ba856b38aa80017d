/*
 * Completes the savePhone request from PhoneCodePresenter, so its result and errors reach the same
 * view that started it.
 */
package com.calverex.personmodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;

/**
 * Passes the phone save response or error to the view unchanged.
 */
final class PhoneVerifyCallback implements NetworkCallback<String> {
    final PhoneCodePresenter presenter;

    PhoneVerifyCallback(PhoneCodePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onResult(BaseBean<String> value) {
        presenter.presenterView.onResult(value);
    }

    @Override
    public final void onError(String errorMsg, int errorCode) {
        presenter.presenterView.onError(errorMsg, errorCode);
    }
}
