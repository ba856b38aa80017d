/*
 * Receives the result of the request started by AfterSaleRecordPresenter.confirmReceipt and routes
 * it to that presenter's view.
 */
package com.calverex.ordermodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;

/**
 * Result callback for the request made by confirmReceipt.
 */
final class AfterSaleRecordReceiptCallback implements NetworkCallback<String> {

    /**
     * The presenter whose presenterView gets the result; it is set once in the constructor.
     */
    final AfterSaleRecordPresenter presenter;

    AfterSaleRecordReceiptCallback(AfterSaleRecordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(BaseBean<String> baseBean) {
        // Success goes to showRefundResult with the raw response.
        presenter.presenterView.showRefundResult(baseBean);
    }

    @Override
    public final void onFailure(String msg, int code) {
        // On failure only the loading state is hidden; no error is shown.
        presenter.presenterView.hideLoading();
    }
}
