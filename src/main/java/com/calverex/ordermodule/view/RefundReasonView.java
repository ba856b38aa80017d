/*
 * Extends ResultView for the refund-cause list and adds one call that ends the refund loading
 * state and one that receives the reply to a refund request.
 */
package com.calverex.ordermodule.view;

import com.calverex.common.base.BaseBean;
import com.calverex.common.base.ResultView;
import com.calverex.ordermodule.data.bean.RefundReasonListBean;

/**
 * Callbacks from the refund presenter: the refund causes, and the result of the request.
 */
public interface RefundReasonView extends ResultView<RefundReasonListBean> {
    void hideRefundLoading();

    void onRefundSubmitted(BaseBean<String> bean);
}
