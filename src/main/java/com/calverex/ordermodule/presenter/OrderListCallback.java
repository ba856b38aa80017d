/*
 * Delivers a page of orders loaded by OrderListPresenter.loadOrderList to its OrderStatusView:
 * success goes to onResult, and an error passes message and code to onError.
 */
package com.calverex.ordermodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.bean.OrderListBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.ordermodule.view.OrderStatusView;

final class OrderListCallback implements NetworkCallback<OrderListBean> {
    /**
     * The view is read from this presenter at reply time.
     */
    final OrderListPresenter presenter;

    OrderListCallback(OrderListPresenter presenter) {

        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(BaseBean<OrderListBean> result) {

        ((OrderStatusView) presenter.presenterView).onResult(result);
    }

    @Override
    public final void onError(String msg, int code) {

        ((OrderStatusView) presenter.presenterView).onError(msg, code);
    }
}
