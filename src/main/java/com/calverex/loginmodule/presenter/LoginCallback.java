/*
 * Carries the result of a password login back to the presenter's view. On success it first saves
 * the entered account and then passes the whole response to the view. On failure it passes the
 * message and code on unchanged.
 */
package com.calverex.loginmodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.common.util.SpHelper;
import com.calverex.loginmodule.data.bean.LoginBean;

final class LoginCallback implements NetworkCallback<LoginBean> {

    final LoginPresenter presenter;
    final String account;

    LoginCallback(LoginPresenter presenter, String account) {
        this.presenter = presenter;
        this.account = account;
    }

    @Override
    public void onSuccess(BaseBean<LoginBean> response) {
        // The account is stored under the key "account" only on success, and this happens before
        // the view sees the result.
        SpHelper.getInstance().putString("account", account);
        presenter.presenterView.onResult(response);
    }

    @Override
    public void onFailure(String message, int code) {
        presenter.presenterView.onError(message, code);
    }
}
