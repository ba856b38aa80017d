/*
 * Delivers the payment data loaded by OrderListPresenter.payOrder to its OrderStatusView: success
 * goes to onPayDataLoaded, and an error only calls onActionFinished, without the message or code.
 */
package com.calverex.ordermodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.bean.PayDataBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.ordermodule.view.OrderStatusView;

final class PayDataCallback implements NetworkCallback<PayDataBean> {
    /**
     * The view is read from this presenter at reply time.
     */
    final OrderListPresenter presenter;

    PayDataCallback(OrderListPresenter presenter) {

        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(BaseBean<PayDataBean> result) {

        ((OrderStatusView) presenter.presenterView).onPayDataLoaded(result);
    }

    @Override
    public final void onError(String msg, int code) {

        ((OrderStatusView) presenter.presenterView).onActionFinished();
    }
}
