/*
 * Result view for the shipping screen; it receives OrderSendBean payloads and declares nothing
 * further.
 */
package com.calverex.ordermodule.view.order;

import com.calverex.common.base.ResultView;
import com.calverex.ordermodule.data.bean.OrderSendBean;

public interface OrderSendView extends ResultView<OrderSendBean> {
}
