/*
 * Relays the restock request's outcome from the network layer to the order details view: a success
 * hands the whole response to onAppendStockResult, and any failure, whatever its message or code,
 * becomes onRequestError.
 */
package com.calverex.ordermodule.view.order;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.ordermodule.data.bean.AppendStockBean;

final class AppendStockCallback implements NetworkCallback<AppendStockBean> {
    final OrderDetailsPresenter presenter;

    AppendStockCallback(OrderDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BaseBean<AppendStockBean> baseBean) {
        presenter.presenterView.onAppendStockResult(baseBean);
    }

    @Override
    public void onFailure(String error, int code) {
        presenter.presenterView.onRequestError();
    }
}
