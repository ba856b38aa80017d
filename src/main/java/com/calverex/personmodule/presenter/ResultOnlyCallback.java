/*
 * Handles a string response for ChangePayPwdPresenter by toggling the view's loading state only:
 * success calls showLoading and failure calls hideLoading. Neither the response body nor the error
 * message and code reach the view.
 */
package com.calverex.personmodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;

final class ResultOnlyCallback implements NetworkCallback<String> {
    final ChangePayPwdPresenter presenter;

    ResultOnlyCallback(ChangePayPwdPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onResult(BaseBean<String> value) {
        presenter.presenterView.showLoading();
    }

    @Override
    public final void onError(String errorMsg, int errorCode) {
        presenter.presenterView.hideLoading();
    }
}
