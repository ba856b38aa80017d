/*
 * Relays the reply to OrderDetailPresenter.loadOrderDetail: the order detail wrapper goes to the
 * view's onResult on success, and on failure the server message and code are passed unchanged to
 * onError.
 */
package com.calverex.ordermodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.ordermodule.data.bean.OrderDetailBean;

final class OrderDetailCallback implements NetworkCallback<OrderDetailBean> {

    final OrderDetailPresenter presenter;

    OrderDetailCallback(OrderDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(BaseBean<OrderDetailBean> baseBean) {
        presenter.presenterView.onResult(baseBean);
    }

    @Override
    public final void onFailure(String msg, int code) {
        presenter.presenterView.onError(msg, code);
    }
}
