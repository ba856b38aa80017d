/*
 * Reports a request made by CollectPresenter to its CollectInfoView. Success calls
 * showCancelSuccess and the result is not used. Any error calls showEmpty without the message or
 * code.
 */
package com.calverex.personmodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.personmodule.view.CollectInfoView;

final class PasswordCallback implements NetworkCallback<String> {

    final CollectPresenter presenter;

    PasswordCallback(CollectPresenter presenter) { this.presenter = presenter; }

    @Override
    public final void onResult(BaseBean<String> baseBean) {
        ((CollectInfoView) presenter.presenterView).showCancelSuccess();
    }

    @Override
    public final void onError(String errorMessage, int errorCode) {
        ((CollectInfoView) presenter.presenterView).showEmpty();
    }
}
