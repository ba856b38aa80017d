/*
 * Routes the result of AfterSalePresenter.confirmReceipt to its SelectAfterSaleView: success hands
 * the result to showRefundResult, and an error only calls hideLoading.
 */
package com.calverex.ordermodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.ordermodule.view.SelectAfterSaleView;

final class AfterSaleCloseCallback implements NetworkCallback<String> {
    /**
     * Kept so that presenterView can be looked up when the reply comes back.
     */
    final AfterSalePresenter presenter;

    AfterSaleCloseCallback(AfterSalePresenter presenter) {

        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(BaseBean<String> result) {

        ((SelectAfterSaleView) presenter.presenterView).showRefundResult(result);
    }

    @Override
    public final void onError(String msg, int code) {

        ((SelectAfterSaleView) presenter.presenterView).hideLoading();
    }
}
