/*
 * Handles the preOrder reply from SettlePresenter.submitOrder. The view first gets the generated
 * order, and then the reply's trade id starts loadPaymentOrders, whose result reaches the view
 * through SettlePayDataCallback. A failed preOrder calls only finishPay, without the code or
 * status.
 */
package com.calverex.paymodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.paymodule.data.PurchaseRepository;
import com.calverex.paymodule.data.bean.GenerateOrderBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.paymodule.view.PayView;

final class SettleOrderBackupCallback implements NetworkCallback<GenerateOrderBean> {
    final SettlePresenter presenter;

    SettleOrderBackupCallback(SettlePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(BaseBean<GenerateOrderBean> result) {
        PayView payView = (PayView) this.presenter.presenterView;
        payView.onOrderGenerated(result);
        String tradeId = result.getResult().getTradeId();
        PurchaseRepository.getInstance().loadPaymentOrders(tradeId, new SettlePayDataCallback(this.presenter));
    }

    @Override
    public void onError(String code, int status) {
        PayView payView = (PayView) this.presenter.presenterView;
        payView.finishPay();
    }
}
