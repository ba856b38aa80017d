/*
 * Network callback for the shipping-items request that hands the outcome straight to the
 * presenter's view: the whole BaseBean on success, or the message and code on failure, with no
 * processing in between.
 */
package com.calverex.ordermodule.view.order;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.ordermodule.data.bean.OrderSendBean;

final class OrderSendCallback implements NetworkCallback<OrderSendBean> {

    final OrderSendPresenter presenter;

    OrderSendCallback(OrderSendPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BaseBean<OrderSendBean> data) {
        presenter.presenterView.onResult(data);
    }

    @Override
    public void onError(String msg, int code) {
        presenter.presenterView.onError(msg, code);
    }
}
