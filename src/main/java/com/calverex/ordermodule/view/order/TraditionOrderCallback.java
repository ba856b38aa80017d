/*
 * Relays the order-list request result to the presenter's view: a success hands the response
 * wrapper to onResult, and an error forwards the message to onError.
 */
package com.calverex.ordermodule.view.order;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.ordermodule.data.bean.TraditionOrderBean;

final class TraditionOrderCallback implements NetworkCallback<TraditionOrderBean> {

    final OrderPresenter presenter;

    TraditionOrderCallback(OrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BaseBean<TraditionOrderBean> baseBean) {
        presenter.presenterView.onResult(baseBean);
    }

    @Override
    public void onError(String msg, int code) {
        // The received code is dropped; every error reaches the view with code 1.
        presenter.presenterView.onError(msg, 1);
    }
}
