/*
 * Result view that delivers OrderListBean and declares no extra callbacks.
 */
package com.calverex.personmodule.view;

import com.calverex.common.base.ResultView;
import com.calverex.common.bean.OrderListBean;

public interface OrderListView extends ResultView<OrderListBean> {
}
