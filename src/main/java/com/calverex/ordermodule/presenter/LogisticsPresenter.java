/*
 * Validates and submits return logistics for an after-sale order. An empty company or an empty
 * tracking number shows a toast and returns before any view call. Otherwise it calls onFinish and
 * sends deliverAfterSale, whose reply goes to LogisticsCallback.
 */
package com.calverex.ordermodule.presenter;

import com.calverex.common.base.BasePresenter;
import com.calverex.common.util.ToastUtils;
import com.calverex.ordermodule.data.OrderDataManager;
import com.calverex.ordermodule.view.StringResultView;

/**
 * 【售后】填写物流信息
 */
public final class LogisticsPresenter extends BasePresenter<StringResultView> {

    public LogisticsPresenter(StringResultView presenterView) {
        super(presenterView);
    }

    /**
     * 填写物流信息提交 orderId 订单id com 公司 orderNumber 物流单号
     */
    public final void submitLogistics(String orderId, String com, String orderNumber) {
        // The check uses "".equals, so a null value does not throw and counts as filled in; only
        // an exact empty string stops the submit.
        if ("".equals(com)) {
            ToastUtils.showLong("请填写物流公司");
            return;
        }
        if ("".equals(orderNumber)) {
            ToastUtils.showLong("请填写物流单号");
            return;
        }
        presenterView.onFinish();
        OrderDataManager.getInstance().deliverAfterSale(orderId, com, orderNumber, new LogisticsCallback(this));
    }
}
