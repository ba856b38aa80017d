/*
 * Reports the batch add-to-cart reply sent by OrderListPresenter.submitOrderItems to its
 * OrderStatusView: success passes the result to onActionSuccess, and an error calls
 * onActionFinished.
 */
package com.calverex.ordermodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.ordermodule.view.OrderStatusView;

final class DeleteOrderCallback implements NetworkCallback<String> {
    /**
     * The view is read from this presenter at reply time.
     */
    final OrderListPresenter presenter;

    DeleteOrderCallback(OrderListPresenter presenter) {

        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(BaseBean<String> result) {

        ((OrderStatusView) presenter.presenterView).onActionSuccess(result);
    }

    @Override
    public final void onError(String msg, int code) {

        ((OrderStatusView) presenter.presenterView).onActionFinished();
    }
}
