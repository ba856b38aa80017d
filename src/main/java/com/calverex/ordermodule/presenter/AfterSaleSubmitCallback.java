/*
 * Routes the result of AfterSaleDetailPresenter.cancelAfterSale to its AfterSaleDetailView:
 * success hands the result to showRefundResult, and an error only calls hideLoading.
 */
package com.calverex.ordermodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.ordermodule.view.AfterSaleDetailView;

final class AfterSaleSubmitCallback implements NetworkCallback<String> {
    /**
     * The view is read from this presenter at reply time.
     */
    final AfterSaleDetailPresenter presenter;

    AfterSaleSubmitCallback(AfterSaleDetailPresenter presenter) {

        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(BaseBean<String> result) {

        ((AfterSaleDetailView) presenter.presenterView).showRefundResult(result);
    }

    @Override
    public final void onError(String msg, int code) {

        ((AfterSaleDetailView) presenter.presenterView).hideLoading();
    }
}
