/*
 * Delivers the exchange-order list loaded by ExchangePresenter.loadExchangeOrders to its
 * OrderListView: success goes to onResult, and an error passes message and code to onError.
 */
package com.calverex.ordermodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.bean.OrderListBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.ordermodule.view.OrderListView;

final class ExchangeCallback implements NetworkCallback<OrderListBean> {
    /**
     * The view is read from this presenter when the reply arrives.
     */
    final ExchangePresenter presenter;

    ExchangeCallback(ExchangePresenter presenter) {

        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(BaseBean<OrderListBean> result) {

        ((OrderListView) presenter.presenterView).onResult(result);
    }

    @Override
    public final void onError(String msg, int code) {

        ((OrderListView) presenter.presenterView).onError(msg, code);
    }
}
