/*
 * Sends the pay password requests through the PersonRepository singleton. Each request gets a new
 * callback holding this presenter, so its reply reaches the LoadingView given at construction. The
 * presenter keeps no state between calls, so nothing forces checkPayPassword to run before
 * savePayPassword.
 */
package com.calverex.personmodule.presenter;

import com.calverex.common.base.BasePresenter;
import com.calverex.personmodule.data.PersonRepository;
import com.calverex.personmodule.view.wallet.LoadingView;

/**
 * Presenter for changing the pay password: it checks the old pay password and saves a new one;
 * both calls report back through the LoadingView.
 */
public final class ChangePayPwdPresenter extends BasePresenter<LoadingView> {


    public ChangePayPwdPresenter(LoadingView presenterView) {
        super(presenterView);
    }

    /**
     * Checks the old pay password. Calls onFinish before the request; the result arrives later
     * through ResultOnlyCallback.
     */
    public final void checkPayPassword(String password) {
        presenterView.onFinish();
        // A new ResultOnlyCallback per call, so two checks in flight report separately.
        PersonRepository.getInstance().checkPayPassword(password, new ResultOnlyCallback(this));
    }

    /**
     * Sends the new pay password and its repeat together; the result goes through
     * StringResultCallback.
     */
    public final void savePayPassword(String password, String repassword) {
        presenterView.onFinish();
        // No check here that the two strings match; both go to the repository as given.
        PersonRepository.getInstance().savePayPassword(password, repassword, new StringResultCallback(this));
    }

}
