/*
 * Marks a view that receives a paged StoreOrderBean result.
 */
package com.calverex.ordermodule.view;

import com.calverex.common.base.ResultView;
import com.calverex.ordermodule.data.bean.StoreOrderBean;

public interface StoreOrderListView extends ResultView<StoreOrderBean> {
}
