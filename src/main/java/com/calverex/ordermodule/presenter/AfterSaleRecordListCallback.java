/*
 * Completes each page load started by AfterSaleRecordPresenter.loadAfterSales. Success and failure
 * both go to the presenter's view, and nothing is filtered or kept here, so paging and error
 * display are left to the view.
 */
package com.calverex.ordermodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.ordermodule.data.bean.AfterSaleRecordBean;

/**
 * Passes after-sale record pages straight to the view.
 */
final class AfterSaleRecordListCallback implements NetworkCallback<AfterSaleRecordBean> {

    /**
     * Set once at construction; each load builds a new callback around the same presenter.
     */
    final AfterSaleRecordPresenter presenter;

    AfterSaleRecordListCallback(AfterSaleRecordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(BaseBean<AfterSaleRecordBean> baseBean) {
        // The whole response wrapper is handed over; the view reads it.
        presenter.presenterView.onResult(baseBean);
    }

    @Override
    public final void onFailure(String msg, int code) {
        // Message and code are forwarded unchanged.
        presenter.presenterView.onError(msg, code);
    }
}
