package com.calverex.personmodule.presenter;

import com.calverex.common.api.SystemRepository;
import com.calverex.common.base.BasePresenter;
import com.calverex.personmodule.data.PersonRepository;
import com.calverex.personmodule.view.wallet.PayPwdResultView;

/**
 * 忘记支付密码：向安全手机发送验证码并校验
 */
public final class WithdrawPresenter extends BasePresenter<PayPwdResultView> {

    /**
     * Sends the SMS code to the safe phone and checks the code the user enters.
     */
    public WithdrawPresenter(PayPwdResultView view) { super(view); }

    public final void sendCode(String phone) {
        // The code request calls onFinish before sending.
        presenterView.onFinish();
        SystemRepository.getInstance().sendSms(phone, new WithdrawCodeCallback(this));
    }

    public final void checkSendPayCode(String mobile, String code) {
        presenterView.onFinish();
        // Submits the safe phone together with the SMS code the user received.
        PersonRepository.getInstance().checkSendPayCode(mobile, code, new WithdrawCallback(this));
    }
}
