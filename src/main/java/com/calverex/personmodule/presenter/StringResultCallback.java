package com.calverex.personmodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;

/**
 * Used for saving the new pay password; passes the full string response or the error to the view.
 */
final class StringResultCallback implements NetworkCallback<String> {
    final ChangePayPwdPresenter presenter;

    StringResultCallback(ChangePayPwdPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onResult(BaseBean<String> value) {
        presenter.presenterView.onResult(value);
    }

    @Override
    public final void onError(String errorMsg, int errorCode) {
        presenter.presenterView.onError(errorMsg, errorCode);
    }
}
