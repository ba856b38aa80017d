package com.calverex.personmodule.presenter;

import com.calverex.common.base.BasePresenter;
import com.calverex.personmodule.data.PersonRepository;
import com.calverex.personmodule.view.wallet.LoadingView;

/**
 * Presenter for deleting and binding cards; both calls report back through the LoadingView.
 */
public final class ChangePayPwdPresenter extends BasePresenter<LoadingView> {


    public ChangePayPwdPresenter(LoadingView presenterView) {
        super(presenterView);
    }

    /**
     * Calls onFinish before the request; the result arrives later through ResultOnlyCallback.
     */
    public final void deleteCard(String cardNo) {
        presenterView.onFinish();
        PersonRepository.getInstance().requestVerifyCode(cardNo, new ResultOnlyCallback(this));
    }

    /**
     * Sends the card number and phone code together; the result goes through StringResultCallback.
     */
    public final void bindCard(String cardNo, String phoneCode) {
        presenterView.onFinish();
        PersonRepository.getInstance().submitTwoFields(cardNo, phoneCode, new StringResultCallback(this));
    }

}
