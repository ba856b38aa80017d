/*
 * Presenter that loads an order's items for shipping: it tells its view the request has started,
 * then asks OrderDataManager for the items.
 */
package com.calverex.ordermodule.view.order;

import com.calverex.common.base.BasePresenter;
import com.calverex.ordermodule.data.OrderDataManager;

public final class OrderSendPresenter extends BasePresenter<OrderSendView> {

    public OrderSendPresenter(OrderSendView view) {
        super(view);
    }

    public void loadShippingItems(String orderId) {
        presenterView.onRequestStart();
        OrderDataManager.getInstance().getShippingItems(orderId, new OrderSendCallback(this));
    }

}
