package com.calverex.ordermodule.view.order;

import com.calverex.common.base.BasePresenter;
import com.calverex.ordermodule.data.OrderDataManager;

public final class OrderSendPresenter extends BasePresenter<OrderSendView> {

    public OrderSendPresenter(OrderSendView view) {
        super(view);
    }

    /**
     * Shows the start state before the request, so the view is notified before any callback can
     * arrive.
     */
    public void submitOrder(String noReg) {
        presenterView.onRequestStart();
        OrderDataManager.getInstance().appendSendOrder(noReg, new OrderSendCallback(this));
    }

}
