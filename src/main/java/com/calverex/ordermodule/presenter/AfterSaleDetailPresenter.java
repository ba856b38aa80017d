package com.calverex.ordermodule.presenter;

import com.calverex.common.base.BasePresenter;
import com.calverex.ordermodule.data.OrderDataManager;
import com.calverex.ordermodule.view.AfterSaleDetailView;

/**
 * 售后详情
 */
public final class AfterSaleDetailPresenter extends BasePresenter<AfterSaleDetailView> {

    /**
     * Makes the full-page loading state show only on the first detail request. Later refreshes
     * load without it.
     */
    private boolean firstLoad = true;

    public AfterSaleDetailPresenter(AfterSaleDetailView presenterView) {
        super(presenterView);
    }

    /**
     * 获取详情
     */
    public final void loadDetail(String returnNo) {
        if (firstLoad) {
            // onRequestStart runs once per presenter instance. Calling loadDetail again skips it.
            presenterView.onRequestStart();
            firstLoad = false;
        }
        OrderDataManager.getInstance().getAfterSaleDetail(returnNo, new AfterSaleDetailCallback(this));
    }

    /**
     * 取消售后
     */
    public final void cancelAfterSale(String returnNo) {
        // The view's onFinish runs before the cancel request goes out. The callback later updates
        // or clears the view state.
        presenterView.onFinish();
        OrderDataManager.getInstance().cancelAfterSale(returnNo, new AfterSaleSubmitCallback(this));
    }

    /**
     * 确认收货
     */
    public final void confirmReceipt(String returnNo) {
        // Same order as cancelAfterSale. onFinish comes first, then the confirm-receipt request is
        // sent with its own callback.
        presenterView.onFinish();
        OrderDataManager.getInstance().receiveAfterSale(returnNo, new AfterSaleConfirmCallback(this));
    }

}
