/*
 * Handles the SMS send response for PhoneCodePresenter. Success calls the view's showLoading and
 * ignores the response body, while failure passes the error message and code to the view's
 * onError.
 */
package com.calverex.personmodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;

final class PhoneCodeSendCallback implements NetworkCallback<String> {
    final PhoneCodePresenter presenter;

    PhoneCodeSendCallback(PhoneCodePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onResult(BaseBean<String> value) {
        presenter.presenterView.showLoading();
    }

    @Override
    public final void onError(String errorMsg, int errorCode) {
        presenter.presenterView.onError(errorMsg, errorCode);
    }
}
