/*
 * Drives the select-after-sale screen: it loads an order's after-sale data and sends cancel and
 * confirm-receipt requests, each through the OrderDataManager singleton with a new callback bound
 * to this presenter. Loads call onRequestStart; the two actions call onFinish before sending, and
 * their callbacks later show the result or hide loading.
 */
package com.calverex.ordermodule.presenter;

import com.calverex.common.base.BasePresenter;
import com.calverex.ordermodule.data.OrderDataManager;
import com.calverex.ordermodule.view.SelectAfterSaleView;

/**
 * 申请售后
 */
public final class AfterSalePresenter extends BasePresenter<SelectAfterSaleView> {

    public AfterSalePresenter(SelectAfterSaleView presenterView) {
        super(presenterView);
    }

    /**
     * 加载数据
     */
    public final void loadAfterSale(String orderNo) {
        // onRequestStart runs on every call, unlike the list presenters, so each reload shows the loading
        // state again.
        presenterView.onRequestStart();
        OrderDataManager.getInstance().getSelectAfterSale(orderNo, new AfterSaleListCallback(this));
    }

    /**
     * 取消售后
     */
    public final void cancelAfterSale(String orderNo) {
        // onFinish runs before the request leaves, not when it returns; the reply arrives through
        // AfterSaleCancelCallback.
        presenterView.onFinish();
        OrderDataManager.getInstance().cancelAfterSale(orderNo, new AfterSaleCancelCallback(this));
    }

    /**
     * 确认收货
     */
    public final void confirmReceipt(String orderNo) {
        presenterView.onFinish();
        // The reply goes to AfterSaleCloseCallback, which shows it through showRefundResult.
        OrderDataManager.getInstance().receiveAfterSale(orderNo, new AfterSaleCloseCallback(this));
    }

}
