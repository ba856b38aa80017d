/*
 * Callbacks the order details screen implements on top of ResultView: one per presenter request,
 * each taking the raw response, plus onRequestError, which the restock callback uses for failures
 * without passing a message or code.
 */
package com.calverex.ordermodule.view.order;

import com.calverex.common.base.BaseBean;
import com.calverex.common.base.ResultView;
import com.calverex.common.bean.PayDataBean;
import com.calverex.ordermodule.data.bean.AppendStockBean;
import com.calverex.ordermodule.data.bean.OrderDetailsBean;

public interface OrderDetailsView extends ResultView<OrderDetailsBean> {
    void onStringResult(BaseBean<String> baseBean);

    void onPayData(BaseBean<PayDataBean> baseBean);

    void onConfirmResult(BaseBean<String> baseBean);

    void onAppendStockResult(BaseBean<AppendStockBean> baseBean);

    void onRequestError();
}
