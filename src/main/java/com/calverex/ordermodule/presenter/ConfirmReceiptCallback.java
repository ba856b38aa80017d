/*
 * Reports the outcome of OrderListPresenter.confirmReceipt to its OrderStatusView: success calls
 * onReceiveSuccess without the result, and an error calls onActionFinished.
 */
package com.calverex.ordermodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.ordermodule.view.OrderStatusView;

final class ConfirmReceiptCallback implements NetworkCallback<String> {
    /**
     * The view is looked up from this presenter at reply time.
     */
    final OrderListPresenter presenter;

    ConfirmReceiptCallback(OrderListPresenter presenter) {

        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(BaseBean<String> result) {

        ((OrderStatusView) presenter.presenterView).onReceiveSuccess();
    }

    @Override
    public final void onError(String msg, int code) {

        ((OrderStatusView) presenter.presenterView).onActionFinished();
    }
}
