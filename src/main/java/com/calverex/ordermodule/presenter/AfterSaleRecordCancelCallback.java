/*
 * Receives the result of the after-sale cancel request started by
 * AfterSaleRecordPresenter.cancelAfterSale and routes it to that presenter's view. It reads
 * presenterView when each result arrives and keeps no view reference of its own.
 */
package com.calverex.ordermodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;

/**
 * Result callback for the request made by cancelAfterSale.
 */
final class AfterSaleRecordCancelCallback implements NetworkCallback<String> {

    /**
     * The presenter whose presenterView gets the result; it is set once in the constructor and
     * never changed.
     */
    final AfterSaleRecordPresenter presenter;

    AfterSaleRecordCancelCallback(AfterSaleRecordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(BaseBean<String> baseBean) {
        // Success goes to showCancelResult with the raw response.
        presenter.presenterView.showCancelResult(baseBean);
    }

    @Override
    public final void onFailure(String msg, int code) {
        // On failure only the loading state is hidden; no error is shown.
        presenter.presenterView.hideLoading();
    }
}
