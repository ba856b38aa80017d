/*
 * Receives pay data for OrderDetailPresenter and passes the wrapped result to its view's
 * onPayDataLoaded.
 */
package com.calverex.ordermodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.bean.PayDataBean;
import com.calverex.common.network.NetworkCallback;

/**
 * Passes pay data to the view.
 */
final class OrderDetailPayDataCallback implements NetworkCallback<PayDataBean> {

    final OrderDetailPresenter presenter;

    OrderDetailPayDataCallback(OrderDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(BaseBean<PayDataBean> baseBean) {
        // The wrapper is passed as is; the view calls getResult itself.
        presenter.presenterView.onPayDataLoaded(baseBean);
    }

    @Override
    public final void onFailure(String msg, int code) {
        // On failure only showLoadingHint is called; the message and code are dropped.
        presenter.presenterView.showLoadingHint();
    }
}
