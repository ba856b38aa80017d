/*
 * Delivers the pre-sale settlement loaded by OrderListPresenter.loadPreSellSettle to its
 * OrderStatusView: success goes to onSettleLoaded, and an error only calls onActionFinished.
 */
package com.calverex.ordermodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.bean.PreSellSettleBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.ordermodule.view.OrderStatusView;

final class OrderSettleCallback implements NetworkCallback<PreSellSettleBean> {
    /**
     * The view is read from this presenter at reply time.
     */
    final OrderListPresenter presenter;

    OrderSettleCallback(OrderListPresenter presenter) {

        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(BaseBean<PreSellSettleBean> result) {

        ((OrderStatusView) presenter.presenterView).onSettleLoaded(result);
    }

    @Override
    public final void onError(String msg, int code) {

        ((OrderStatusView) presenter.presenterView).onActionFinished();
    }
}
