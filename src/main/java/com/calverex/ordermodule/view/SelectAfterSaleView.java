/*
 * Declares the callbacks of the select-after-sale screen: its data, refund and cancel results, and
 * dismissal of loading.
 */
package com.calverex.ordermodule.view;

import com.calverex.common.base.BaseBean;
import com.calverex.common.base.ResultView;
import com.calverex.ordermodule.data.bean.SelectAfterSaleBean;

public interface SelectAfterSaleView extends ResultView<SelectAfterSaleBean> {

    void showRefundResult(BaseBean<String> listBaseBean);

    void showCancelResult(BaseBean<String> listBaseBean);

    void hideLoading();
}
