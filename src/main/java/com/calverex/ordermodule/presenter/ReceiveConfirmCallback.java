/*
 * Reports a reply to a request made through OrderDetailPresenter to its OrderDetailView: success
 * calls showCancelDialog without the result, and an error calls showLoadingHint.
 */
package com.calverex.ordermodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.ordermodule.view.OrderDetailView;

final class ReceiveConfirmCallback implements NetworkCallback<String> {
    /**
     * The view is looked up from this presenter at reply time.
     */
    final OrderDetailPresenter presenter;

    ReceiveConfirmCallback(OrderDetailPresenter presenter) {

        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(BaseBean<String> result) {

        ((OrderDetailView) presenter.presenterView).showCancelDialog();
    }

    @Override
    public final void onError(String msg, int code) {

        ((OrderDetailView) presenter.presenterView).showLoadingHint();
    }
}
