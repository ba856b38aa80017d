/*
 * Handles the settle reply for PurchaseCartPresenter.settleSelected. A successful response goes
 * whole to showSettleResult, while a failure only hides the loading state and drops the message
 * and code.
 */
package com.calverex.paymodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.paymodule.data.bean.PurchaseSettleBean;
import com.calverex.paymodule.view.purchase.PurchaseListView;

final class PurchaseSettleCallback implements NetworkCallback<PurchaseSettleBean> {

    final PurchaseCartPresenter presenter;

    PurchaseSettleCallback(PurchaseCartPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(BaseBean<PurchaseSettleBean> bean) {
        ((PurchaseListView) presenter.presenterView).showSettleResult(bean);
    }

    @Override
    public void onError(String msg, int code) {
        ((PurchaseListView) presenter.presenterView).hideLoading();
    }
}
