/*
 * Delivers the payment data loaded for a new purchase order, after PurchaseOrderCallback, to the
 * view: onResult gets the reply on success and onError gets the message and code on failure.
 */
package com.calverex.paymodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.bean.PayDataBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.paymodule.view.purchase.PayView;

final class PurchasePayDataCallback implements NetworkCallback<PayDataBean> {
    final PurchaseSettlePresenter presenter;

    PurchasePayDataCallback(PurchaseSettlePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(BaseBean<PayDataBean> result) {
        PayView payView = (PayView) this.presenter.presenterView;
        payView.onResult(result);
    }

    @Override
    public void onError(String code, int status) {
        PayView payView = (PayView) this.presenter.presenterView;
        payView.onError(code, status);
    }
}
