/*
 * Passes the result of the account registration request to the RegisterPresenter's view. A success
 * hands over the whole IdBean response, and a failure passes the message and code unchanged.
 */
package com.calverex.loginmodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.bean.IdBean;
import com.calverex.common.network.NetworkCallback;

final class RegisterIdCallback implements NetworkCallback<IdBean> {

    final RegisterPresenter presenter;

    RegisterIdCallback(RegisterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BaseBean<IdBean> response) {
        presenter.presenterView.onResult(response);
    }

    @Override
    public void onFailure(String message, int code) {
        presenter.presenterView.onError(message, code);
    }
}
