/*
 * Marks a view that receives an OrderListBean result.
 */
package com.calverex.ordermodule.view;

import com.calverex.common.base.ResultView;
import com.calverex.common.bean.OrderListBean;

public interface OrderListView extends ResultView<OrderListBean> {
}
