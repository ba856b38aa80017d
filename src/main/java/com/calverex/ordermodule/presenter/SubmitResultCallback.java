/*
 * Delivers a submit reply requested through OrderDetailPresenter to its OrderDetailView: success
 * goes to onSubmitResult, and an error calls showLoadingHint without the message or code.
 */
package com.calverex.ordermodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.ordermodule.view.OrderDetailView;

final class SubmitResultCallback implements NetworkCallback<String> {
    /**
     * The view is looked up from this presenter at reply time.
     */
    final OrderDetailPresenter presenter;

    SubmitResultCallback(OrderDetailPresenter presenter) {

        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(BaseBean<String> result) {

        ((OrderDetailView) presenter.presenterView).onSubmitResult(result);
    }

    @Override
    public final void onError(String msg, int code) {

        ((OrderDetailView) presenter.presenterView).showLoadingHint();
    }
}
