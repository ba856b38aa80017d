/*
 * Routes the result of AfterSaleDetailPresenter.confirmReceipt to its AfterSaleDetailView: success
 * hands the result to showCancelResult, and an error only calls hideLoading.
 */
package com.calverex.ordermodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.ordermodule.view.AfterSaleDetailView;

final class AfterSaleConfirmCallback implements NetworkCallback<String> {
    /**
     * The view is looked up from this presenter at reply time.
     */
    final AfterSaleDetailPresenter presenter;

    AfterSaleConfirmCallback(AfterSaleDetailPresenter presenter) {

        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(BaseBean<String> result) {

        ((AfterSaleDetailView) presenter.presenterView).showCancelResult(result);
    }

    @Override
    public final void onError(String msg, int code) {

        ((AfterSaleDetailView) presenter.presenterView).hideLoading();
    }
}
