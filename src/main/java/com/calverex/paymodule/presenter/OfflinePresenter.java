/*
 * Starts the two payment requests of this screen. Each one first calls the view's onFinish and
 * then sends the trade id to PurchaseRepository with a callback that reports back to the same
 * view.
 */
package com.calverex.paymodule.presenter;

import com.calverex.common.base.BasePresenter;
import com.calverex.paymodule.data.PurchaseRepository;
import com.calverex.paymodule.view.MessageView;

/**
 * 余额支付（提交支付密码）与线下支付
 */
public final class OfflinePresenter extends BasePresenter<MessageView> {
    public OfflinePresenter(MessageView v) {
        super(v);
    }

    /**
     * The trade id and password go to submitPaymentPassword.
     */
    public void submitPaymentPassword(String tradeId, String password) {
        this.presenterView.onFinish();
        PurchaseRepository.getInstance().submitPaymentPassword(tradeId, password, new OfflineMessageCallback(this));
    }

    public void payOffline(String tradeId) {
        this.presenterView.onFinish();
        // The reply goes to OfflineCallback, which only toggles loading on the view.
        PurchaseRepository.getInstance().payOffline(tradeId, new OfflineCallback(this));
    }
}
