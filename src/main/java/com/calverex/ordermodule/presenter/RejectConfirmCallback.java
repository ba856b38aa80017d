package com.calverex.ordermodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.ordermodule.view.OrderDetailView;

/**
 * Result handler for a cancel request made by OrderDetailPresenter. Success opens the remind
 * dialog; failure shows the loading hint.
 */
final class RejectConfirmCallback implements NetworkCallback<String> {
    final OrderDetailPresenter presenter;

    RejectConfirmCallback(OrderDetailPresenter presenter) {

        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(BaseBean<String> result) {

        ((OrderDetailView) presenter.presenterView).showRemindDialog();
    }

    @Override
    public final void onError(String msg, int code) {

        ((OrderDetailView) presenter.presenterView).showLoadingHint();
    }
}
