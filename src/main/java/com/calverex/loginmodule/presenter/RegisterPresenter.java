/*
 * Checks registration input and starts the two network steps of signing up. One sends a
 * verification code through SystemRepository. The other creates the account through
 * LoginRepository. Each method reports only the first failing check through showMessage and
 * returns without a request. Otherwise it calls onFinish on the view and enqueues the request with
 * its own callback class.
 */
package com.calverex.loginmodule.presenter;

import android.text.TextUtils;

import com.calverex.common.api.SystemRepository;
import com.calverex.common.base.App;
import com.calverex.common.base.BasePresenter;
import com.calverex.common.util.ValidateUtils;
import com.calverex.loginmodule.R;
import com.calverex.loginmodule.data.LoginRepository;
import com.calverex.loginmodule.view.RegisterView;

public class RegisterPresenter extends BasePresenter<RegisterView> {

    public RegisterPresenter(RegisterView view) {
        super(view);
    }

    public void sendVerifyCode(String phone) {
        // A null or empty number, or one that isValidPhoneNumber rejects, stops the process before
        // any SMS request is sent.
        if (TextUtils.isEmpty(phone) || !ValidateUtils.isPhoneNumber(phone)) {
            presenterView.showMessage(App.getStringRes(R.string.login_enter_phone));
            return;
        }
        presenterView.onFinish();
        SystemRepository.getInstance().sendSms(phone, new SendCodeCallback(this));
    }

    public void register(String phone, String verifyCode, String pass, String repass) {
        if (TextUtils.isEmpty(phone) || !ValidateUtils.isPhoneNumber(phone)) {
            presenterView.showMessage(App.getStringRes(R.string.login_enter_phone));
            return;
        } else {
            // The code is only checked for being empty here, and the server decides whether it is
            // correct.
            if(TextUtils.isEmpty(verifyCode)) {
                presenterView.showMessage(App.getStringRes(R.string.login_enter_phone_verfiy_code));
                return;
            }
            // Only the first password is checked for format. The second is required to be
            // non-empty and is then compared for equality.
            if (TextUtils.isEmpty(pass) || TextUtils.isEmpty(repass) || !ValidateUtils.isValidPassword(pass)) {
                presenterView.showMessage(App.getStringRes(R.string.login_enter_pass));
                return;
            }
            // A mismatch is caught here, but repass is still sent to the server alongside pass.
            if (!pass.equals(repass)) {
                presenterView.showMessage(App.getStringRes(R.string.login_pass_mismatch));
                return;
            }
        }
        presenterView.onFinish();
        // The confirmed password goes to the server too, as the repassword field.
        LoginRepository.getInstance().registerAccount(phone, verifyCode, pass, repass, new RegisterIdCallback(this));
    }
}
