package com.calverex.ordermodule.view.order;

import com.calverex.common.base.BasePresenter;
import com.calverex.ordermodule.data.OrderDataManager;

public final class OrderPresenter extends BasePresenter<TraditionOrderView> {

    /**
     * Only the first loadOrders call after construction takes the onRequestStart path; every later call
     * goes to onFinish instead.
     */
    private boolean firstLoad = true;

    private boolean isTradition = false;

    public OrderPresenter(TraditionOrderView view, boolean isTradition) {
        super(view);
        this.isTradition = isTradition;
    }

    /**
     * The isTradition flag fixed at construction is passed through with each request.
     */
    public void loadOrders(String keyword, int page, String startTime, String endTime, String orderStatus) {
        if (firstLoad) {
            presenterView.onRequestStart();
            firstLoad = false;
        } else {
            presenterView.onFinish();
        }
        OrderDataManager.getInstance().getTraditionOrder(isTradition, keyword, page, startTime, endTime, orderStatus, new TraditionOrderCallback(this));
    }

    public void loadPayData(String tradeId) {
        presenterView.onFinish();
        OrderDataManager.getInstance().getPayData(tradeId, new PayDataCallback(this));
    }

    public void appendStock() {
        presenterView.onFinish();
        // Sends the replenishment request with an empty string as the order id.
        OrderDataManager.getInstance().appendStock("", new OrderListAppendStockCallback(this));
    }

}
