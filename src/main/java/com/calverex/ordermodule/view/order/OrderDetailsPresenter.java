/*
 * Drives the order details screen: each method first switches the view into a loading state, then
 * starts one OrderDataManager request with a new callback bound to this presenter. That callback
 * later reports the outcome back through presenterView, so every result arrives through the view
 * interface rather than as a return value.
 */
package com.calverex.ordermodule.view.order;

import com.calverex.common.base.BasePresenter;
import com.calverex.ordermodule.data.OrderDataManager;

public final class OrderDetailsPresenter extends BasePresenter<OrderDetailsView> {
    private boolean fromSale;
    /**
     * Only the first loadOrderDetails shows the full-page loading state through onRequestStart;
     * every later reload uses onFinish instead.
     */
    private boolean firstLoad = true;

    public OrderDetailsPresenter(OrderDetailsView presenterView, boolean fromSale) {
        super(presenterView);
        // Forwarded unchanged to getOrderDetails on every load.
        this.fromSale = fromSale;
    }

    public void loadOrderDetails(String orderId) {
        if (firstLoad) {
            presenterView.onRequestStart();
            firstLoad = false;
        } else {
            presenterView.onFinish();
        }
        OrderDataManager.getInstance().getOrderDetails(fromSale, orderId, new OrderDetailsCallback(this));
    }

    public void cancelOrder(String orderId) {
        presenterView.onFinish();
        OrderDataManager.getInstance().cancelTraditionOrder(orderId, new OrderStringCallback(this));
    }

    public void payOrder(String orderId) {
        presenterView.onFinish();
        OrderDataManager.getInstance().getPayData(orderId, new PayCallback(this));
    }

    /**
     * The second argument is the id of the parcel being received.
     */
    public void confirmReceipt(String orderId, String parcelId) {
        presenterView.onFinish();
        OrderDataManager.getInstance().receiveTraditionOrder(orderId, parcelId, new ConfirmStringCallback(this));
    }

    public void appendStock(String orderId) {
        presenterView.onFinish();
        OrderDataManager.getInstance().appendStock(orderId, new AppendStockCallback(this));
    }
}
