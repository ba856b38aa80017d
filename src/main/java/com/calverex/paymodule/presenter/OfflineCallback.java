/*
 * Handles the payOffline reply from OfflinePresenter. Success calls the view's showLoading without
 * reading the OfflineBean, and failure calls hideLoading without the message or code, so the view
 * learns only which of the two happened.
 */
package com.calverex.paymodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.paymodule.data.bean.OfflineBean;
import com.calverex.paymodule.view.MessageView;

final class OfflineCallback implements NetworkCallback<OfflineBean> {
    final OfflinePresenter presenter;

    OfflineCallback(OfflinePresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void onResult(BaseBean<OfflineBean> result) {
        MessageView messageView = (MessageView) this.presenter.presenterView;
        messageView.showLoading();
    }

    @Override
    public void onError(String resultMsg, int code) {
        MessageView messageView = (MessageView) this.presenter.presenterView;
        messageView.hideLoading();
    }
}
