package com.calverex.ordermodule.presenter;

import com.calverex.common.base.BasePresenter;
import com.calverex.ordermodule.data.OrderDataManager;
import com.calverex.ordermodule.view.StoreOrderDetailView;

/**
 * 门店订单详情
 */
public final class StoreOrderDetailPresenter extends BasePresenter<StoreOrderDetailView> {

    public StoreOrderDetailPresenter(StoreOrderDetailView presenterView) {
        super(presenterView);
    }

    /**
     * 加载数据
     */
    public final void loadStoreOrderDetail(String id) {
        // onRequestStart runs on every call, so each reload shows the loading state.
        presenterView.onRequestStart();
        OrderDataManager.getInstance().getStoreOrderDetail(id, new StoreOrderDetailCallback(this));
    }
}
