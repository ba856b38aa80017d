/*
 * Chains the second step of placing a purchase order. Once createPurchaseOrder succeeds, a
 * TaggedValue(50) event is posted on the default EventBus and the new trade id is used to load
 * payment orders. That reply goes to PurchasePayDataCallback with the same presenter, while errors
 * at this step go to the view.
 */
package com.calverex.paymodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.holder.TaggedValue;
import com.calverex.common.network.NetworkCallback;
import com.calverex.paymodule.data.PurchaseRepository;
import com.calverex.paymodule.data.bean.GeneratePurchaseOrderBean;
import com.calverex.paymodule.view.purchase.PayView;

import org.greenrobot.eventbus.EventBus;

final class PurchaseOrderCallback implements NetworkCallback<GeneratePurchaseOrderBean> {
    final PurchaseSettlePresenter presenter;

    PurchaseOrderCallback(PurchaseSettlePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(BaseBean<GeneratePurchaseOrderBean> result) {
        // Posted before the follow-up request, so subscribers hear of the new order even if
        // loading the payment data then fails.
        EventBus.getDefault().post(new TaggedValue(50));
        PurchaseSettlePresenter presenter = this.presenter;
        String tradeId = result.getResult().getTradeId();
        PurchaseRepository.getInstance().loadPaymentOrders(tradeId, new PurchasePayDataCallback(presenter));
    }

    @Override
    public void onError(String code, int status) {
        PayView payView = (PayView) this.presenter.presenterView;
        payView.onError(code, status);
    }
}
