/*
 * View contract for the traditional order screen. Besides the TraditionOrderBean result, it
 * receives a completion signal, payment data results and append-stock results, each wrapped in
 * BaseBean.
 */
package com.calverex.ordermodule.view.order;

import com.calverex.common.base.BaseBean;
import com.calverex.common.base.ResultView;
import com.calverex.common.bean.PayDataBean;
import com.calverex.ordermodule.data.bean.AppendStockBean;
import com.calverex.ordermodule.data.bean.TraditionOrderBean;

public interface TraditionOrderView extends ResultView<TraditionOrderBean> {

    void onComplete();

    void onPayResult(BaseBean<PayDataBean> bean);

    void onAppendStockResult(BaseBean<AppendStockBean> bean);
}
