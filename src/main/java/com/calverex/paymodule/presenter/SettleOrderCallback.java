/*
 * Handles the createOrder reply from SettlePresenter.submitOrder. onOrderGenerated runs before the
 * trade id is used to load payment orders into SettlePayDataCallback, so payment data is loaded
 * only after an order exists. A failure calls only finishPay, and the code and status are dropped.
 */
package com.calverex.paymodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.paymodule.data.PurchaseRepository;
import com.calverex.paymodule.data.bean.GenerateOrderBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.paymodule.view.PayView;

final class SettleOrderCallback implements NetworkCallback<GenerateOrderBean> {
    final SettlePresenter presenter;

    SettleOrderCallback(SettlePresenter presenter) {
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
