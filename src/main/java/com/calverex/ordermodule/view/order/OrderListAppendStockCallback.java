/*
 * Relays the outcome of the presenter's append-stock request to its view: a success hands over the
 * whole response through onAppendStockResult, and a failure only calls onComplete.
 */
package com.calverex.ordermodule.view.order;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.ordermodule.data.bean.AppendStockBean;

final class OrderListAppendStockCallback implements NetworkCallback<AppendStockBean> {

    /**
     * presenterView is read at each callback rather than at construction, so it follows whatever
     * view the presenter holds at that moment.
     */
    final OrderPresenter presenter;

    OrderListAppendStockCallback(OrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BaseBean<AppendStockBean> baseBean) {
        // Passes the full response bean to the view on success.
        presenter.presenterView.onAppendStockResult(baseBean);
    }

    @Override
    public void onError(String msg, int code) {
        // On failure the view gets only onComplete; the message and code are not forwarded.
        presenter.presenterView.onComplete();
    }

}
