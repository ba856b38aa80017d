package com.calverex.ordermodule.presenter;

import com.calverex.common.base.BasePresenter;
import com.calverex.ordermodule.data.OrderDataManager;
import com.calverex.ordermodule.view.StoreOrderListView;

/**
 * 门店订单
 */
public final class StoreOrderPresenter extends BasePresenter<StoreOrderListView> {

    /**
     * True until the first request. Only that first call triggers the view's onRequestStart, so later
     * pages and status changes load without it.
     */
    private boolean firstLoad = true;

    public StoreOrderPresenter(StoreOrderListView presenterView) {
        super(presenterView);
    }

    /**
     * 加载数据
     */
    public final void loadStoreOrders(String orderStatus, int page) {
        if (firstLoad) {
            presenterView.onRequestStart();
            firstLoad = false;
        }
        OrderDataManager.getInstance().getStoreOrder(orderStatus, page, new StoreOrderCallback(this));
    }
}
