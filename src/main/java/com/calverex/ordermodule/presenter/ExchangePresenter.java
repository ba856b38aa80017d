package com.calverex.ordermodule.presenter;

import com.calverex.common.base.BasePresenter;
import com.calverex.ordermodule.data.OrderDataManager;
import com.calverex.ordermodule.view.OrderListView;

/**
 * 换货订单列表
 */
public final class ExchangePresenter extends BasePresenter<OrderListView> {

    /**
     * True until the first request. Only that first call triggers onRequestStart, so later pages load
     * without the full-page loading state.
     */
    private boolean firstLoad = true;

    public ExchangePresenter(OrderListView presenterView) {
        super(presenterView);
    }

    /**
     * 请求订单列表接口
     * page 分页
     */
    public final void loadExchangeOrders(String keyWord, int page) {
        if (firstLoad) {
            presenterView.onRequestStart();
            firstLoad = false;
        }
        // Passes keyWord first and the tab "exchange" second, as getOrderList takes them.
        OrderDataManager.getInstance().getOrderList(keyWord, "exchange", page, new ExchangeCallback(this));
    }
}
