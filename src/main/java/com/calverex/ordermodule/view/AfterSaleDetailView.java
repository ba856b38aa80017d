/*
 * Declares the callbacks the after-sale detail screen receives: the loaded detail through
 * ResultView, refund and cancel results, and dismissal of loading.
 */
package com.calverex.ordermodule.view;

import com.calverex.common.base.BaseBean;
import com.calverex.common.base.ResultView;
import com.calverex.ordermodule.data.bean.AfterSaleDetailBean;

public interface AfterSaleDetailView extends ResultView<AfterSaleDetailBean> {
    void showRefundResult(BaseBean<String> listBaseBean);

    void showCancelResult(BaseBean<String> listBaseBean);

    void hideLoading();
}
