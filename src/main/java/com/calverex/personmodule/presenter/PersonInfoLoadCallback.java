/*
 * Forwards the personal-info reply from PersonRepository.getPersonInfo to PersonInfoPresenter's
 * view, sending a success response to onResult and a failure's message and code to onError.
 */
package com.calverex.personmodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.personmodule.data.bean.PersonInfoBean;

final class PersonInfoLoadCallback implements NetworkCallback<PersonInfoBean> {
    final PersonInfoPresenter presenter;

    PersonInfoLoadCallback(PersonInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(BaseBean<PersonInfoBean> response) {
        presenter.view.onResult(response);
    }

    @Override
    public void onError(String failMsg, int code) {
        presenter.view.onError(failMsg, code);
    }
}
