package com.calverex.paymodule.presenter;

import com.calverex.common.base.BasePresenter;
import com.calverex.paymodule.data.PurchaseRepository;
import com.calverex.paymodule.view.MessageView;

/**
 * 线下支付
 */
public final class OfflinePresenter extends BasePresenter<MessageView> {
    public OfflinePresenter(MessageView v) {
        super(v);
    }

    /**
     * The password and trade id go to submitPaymentPassword.
     */
    public void submitOffline(String payPassword, String tradeId) {
        this.presenterView.onFinish();
        PurchaseRepository.getInstance().submitPaymentPassword(payPassword, tradeId, new OfflineMessageCallback(this));
    }

    public void loadOfflineInfo(String tradeId) {
        this.presenterView.onFinish();
        PurchaseRepository.getInstance().payOffline(tradeId, new OfflineCallback(this));
    }
}
