/*
 * Callbacks the order detail screen exposes: the loaded OrderDetailBean through ResultView, dialog
 * and loading prompts, and results for pre-sale settlement, payment data and a submit request.
 */
package com.calverex.ordermodule.view;

import com.calverex.common.base.BaseBean;
import com.calverex.common.base.ResultView;
import com.calverex.common.bean.PayDataBean;
import com.calverex.common.bean.PreSellSettleBean;
import com.calverex.ordermodule.data.bean.OrderDetailBean;

public interface OrderDetailView extends ResultView<OrderDetailBean> {
    void showRemindDialog();
    void showCancelDialog();
    void showLoadingHint();
    void onPreSellSettleLoaded(BaseBean<PreSellSettleBean> bean);
    void onPayDataLoaded(BaseBean<PayDataBean> bean);
    void onSubmitResult(BaseBean<String> bean);
}
