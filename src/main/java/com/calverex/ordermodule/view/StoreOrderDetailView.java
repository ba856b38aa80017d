/*
 * Marks a view that receives a StoreOrderDetailBean result.
 */
package com.calverex.ordermodule.view;

import com.calverex.common.base.ResultView;
import com.calverex.ordermodule.data.bean.StoreOrderDetailBean;

public interface StoreOrderDetailView extends ResultView<StoreOrderDetailBean> {
}
