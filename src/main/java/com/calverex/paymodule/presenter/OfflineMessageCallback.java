/*
 * Passes the submitPaymentPassword reply from OfflinePresenter straight to the view: the whole
 * reply on success and the unchanged message and code on error, leaving all handling to the view.
 */
package com.calverex.paymodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.paymodule.view.MessageView;

final class OfflineMessageCallback implements NetworkCallback<String> {
    final OfflinePresenter presenter;

    OfflineMessageCallback(OfflinePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(BaseBean<String> result) {
        MessageView messageView = (MessageView) this.presenter.presenterView;
        messageView.onResult(result);
    }

    @Override
    public void onError(String code, int status) {
        MessageView messageView = (MessageView) this.presenter.presenterView;
        messageView.onError(code, status);
    }
}
