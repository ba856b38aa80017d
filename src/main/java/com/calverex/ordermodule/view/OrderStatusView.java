/*
 * Implemented by OrderStatusFragment. Besides the list results that ResultView gives for
 * OrderListBean, it has one method for the outcome of each row action. The fragment's
 * onActionFinished only closes the loading dialog.
 */
package com.calverex.ordermodule.view;

import com.calverex.common.base.BaseBean;
import com.calverex.common.base.ResultView;
import com.calverex.common.bean.OrderListBean;
import com.calverex.common.bean.PayDataBean;
import com.calverex.common.bean.PreSellSettleBean;

/**
 * Callbacks from the order list presenter to an order tab: the list, and the results of the row
 * actions (cancel, confirm receipt, buy again, pay, pay the balance).
 */
public interface OrderStatusView extends ResultView<OrderListBean> {
    void onCancelSuccess();

    void onReceiveSuccess();

    /**
     * Carries the wrapped reply; the fragment shows its message.
     */
    void onActionSuccess(BaseBean<String> bean);

    void onSettleLoaded(BaseBean<PreSellSettleBean> bean);

    /**
     * Receives the pay data for the selected order; the fragment opens the pay screen with it.
     */
    void onPayDataLoaded(BaseBean<PayDataBean> bean);

    void onActionFinished();
}
