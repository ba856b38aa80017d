package com.calverex.personmodule.presenter;

import com.calverex.common.api.SystemRepository;
import com.calverex.common.base.BasePresenter;
import com.calverex.personmodule.data.PersonRepository;
import com.calverex.personmodule.view.wallet.PayPwdResultView;

/**
 * 提现Presenter
 */
public final class WithdrawPresenter extends BasePresenter<PayPwdResultView> {

    /**
     * Sends the SMS code for withdrawal and submits withdrawals.
     */
    public WithdrawPresenter(PayPwdResultView view) { super(view); }

    public final void sendWithdrawCode(String p) {
        // The code request calls onFinish before sending.
        presenterView.onFinish();
        SystemRepository.getInstance().sendSms(p, new WithdrawCodeCallback(this));
    }

    public final void withdraw(String m, String code) {
        presenterView.onFinish();
        // Submits the amount together with the SMS code the user received.
        PersonRepository.getInstance().withdraw(m, code, new WithdrawCallback(this));
    }
}
