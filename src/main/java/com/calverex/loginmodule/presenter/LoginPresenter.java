/*
 * Checks the login form before any request is made. It shows a long toast for the first failing
 * rule and stops there. Only input that passes every check produces a LoginRepository request,
 * with a LoginCallback that remembers the account.
 */
package com.calverex.loginmodule.presenter;

import com.calverex.common.base.App;
import com.calverex.common.base.BasePresenter;
import com.calverex.common.util.ToastUtils;
import com.calverex.common.util.ValidateUtils;
import com.calverex.loginmodule.R;
import com.calverex.loginmodule.data.LoginRepository;
import com.calverex.loginmodule.view.LoginView;

public class LoginPresenter extends BasePresenter<LoginView> {

    public LoginPresenter(LoginView view) {
        super(view);
    }

    public void login(String account, String password) {
        // The checks run in order: account empty, password empty, password format. They compare
        // against "" only, so a blank but non-empty account passes the first check.
        if ("".equals(account)) {
            ToastUtils.showLong(App.getStringRes(R.string.login_input_accout));
        } else if ("".equals(password)) {
            ToastUtils.showLong(App.getStringRes(R.string.login_input_pass));
        } else if (!ValidateUtils.isValidPassword(password)) {
            ToastUtils.showLong(App.getStringRes(R.string.login_enter_pass));
        } else {
            // onFinish on the view runs only after every check has passed, just before the request
            // is enqueued.
            presenterView.onFinish();
            LoginRepository.getInstance().login(account, password, new LoginCallback(this, account));
        }
    }
}
