/*
 * Returns the payment data loaded after either order callback of SettlePresenter to the view:
 * onResult gets it on success, and onError gets the message and code on failure.
 */
package com.calverex.paymodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.bean.PayDataBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.paymodule.view.PayView;

final class SettlePayDataCallback implements NetworkCallback<PayDataBean> {
    final SettlePresenter presenter;
    SettlePayDataCallback(SettlePresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void onResult(BaseBean<PayDataBean> result) {
        PayView payView = (PayView)this.presenter.presenterView;
        payView.onResult(result);
    }

    @Override
    public void onError(String resultMsg, int code) {
        PayView payView = (PayView)this.presenter.presenterView;
        payView.onError(resultMsg, code);
    }
}
