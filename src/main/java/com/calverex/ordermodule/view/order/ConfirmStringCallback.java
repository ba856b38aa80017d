/*
 * Carries the result of a parcel receipt confirmation back to the order details view: success goes
 * to onConfirmResult, and failure passes the server's message and code unchanged to onError.
 */
package com.calverex.ordermodule.view.order;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;

final class ConfirmStringCallback implements NetworkCallback<String> {
    final OrderDetailsPresenter presenter;

    ConfirmStringCallback(OrderDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BaseBean<String> baseBean) {
        presenter.presenterView.onConfirmResult(baseBean);
    }

    @Override
    public void onFailure(String error, int code) {
        presenter.presenterView.onError(error, code);
    }
}
