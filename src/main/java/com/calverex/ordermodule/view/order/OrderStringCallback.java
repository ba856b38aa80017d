/*
 * Returns the result of an order cancel request to the details view: success goes to
 * onStringResult, and failure passes the message and code unchanged to onError.
 */
package com.calverex.ordermodule.view.order;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;

final class OrderStringCallback implements NetworkCallback<String> {
    final OrderDetailsPresenter presenter;

    OrderStringCallback(OrderDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BaseBean<String> baseBean) {
        presenter.presenterView.onStringResult(baseBean);
    }

    @Override
    public void onFailure(String error, int code) {
        presenter.presenterView.onError(error, code);
    }
}
