/*
 * Callbacks a payment presenter uses on its screen: PayDataBean results, payment errors with code
 * and message, loading toggles and retry.
 */
package com.calverex.paymodule.view.purchase;

import com.calverex.common.base.ResultView;
import com.calverex.common.bean.PayDataBean;

/**
 * @Description 支付接口
 */
public interface PayView extends ResultView<PayDataBean> {


    void onPayError(int errorCode, String msg);

    /**
     * 显示加载动画
     */
    void showLoading();

    /**
     * 隐藏加载
     */
    void hideLoading();

    void onRetry();
}
