/*
 * Routes the result of AfterSalePresenter.cancelAfterSale to that presenter's SelectAfterSaleView:
 * success hands the whole result to showCancelResult, and an error only calls hideLoading.
 */
package com.calverex.ordermodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.ordermodule.view.SelectAfterSaleView;

final class AfterSaleCancelCallback implements NetworkCallback<String> {
    /**
     * The view is read from this presenter when the response arrives, not captured when the
     * request is sent.
     */
    final AfterSalePresenter presenter;

    AfterSaleCancelCallback(AfterSalePresenter presenter) {

        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(BaseBean<String> result) {

        ((SelectAfterSaleView) presenter.presenterView).showCancelResult(result);
    }

    @Override
    public final void onError(String msg, int code) {

        ((SelectAfterSaleView) presenter.presenterView).hideLoading();
    }
}
