package com.calverex.ordermodule.view.order;

import com.calverex.common.base.BasePresenter;
import com.calverex.ordermodule.data.OrderDataManager;

/**
 * Presenter for order details. fromSale is passed through to the details request.
 */
public final class OrderDetailsPresenter extends BasePresenter<OrderDetailsView> {
    private boolean fromSale;
    private boolean firstLoad = true;

    public OrderDetailsPresenter(OrderDetailsView presenterView, boolean fromSale) {
        super(presenterView);
        this.fromSale = fromSale;
    }

    /**
     * Only the first load shows the full loading view; reloads use the lighter onFinish indicator.
     */
    public void loadOrderDetails(String orderId) {
        if (firstLoad) {
            presenterView.onRequestStart();
            firstLoad = false;
        } else {
            presenterView.onFinish();
        }
        OrderDataManager.getInstance().getOrderDetails(fromSale, orderId, new OrderDetailsCallback(this));
    }

    public void deleteOrder(String orderId) {
        // Every action below shows the onFinish indicator before its request starts.
        presenterView.onFinish();
        OrderDataManager.getInstance().deleteOrder(orderId, new OrderStringCallback(this));
    }

    public void payOrder(String orderId) {
        presenterView.onFinish();
        OrderDataManager.getInstance().getPayData(orderId, new PayCallback(this));
    }

    /**
     * The second argument is sent as the order remark.
     */
    public void confirmReceipt(String orderId, String announcement) {
        presenterView.onFinish();
        OrderDataManager.getInstance().saveOrderRemark(orderId, announcement, new ConfirmStringCallback(this));
    }

    public void appendStock(String orderId) {
        presenterView.onFinish();
        OrderDataManager.getInstance().appendStock(orderId, new AppendStockCallback(this));
    }
}
