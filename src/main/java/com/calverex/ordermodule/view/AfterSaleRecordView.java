/*
 * Declares the callbacks of the after-sale record list: paged records through ResultView, cancel
 * and refund results, and dismissal of loading.
 */
package com.calverex.ordermodule.view;

import com.calverex.common.base.BaseBean;
import com.calverex.common.base.ResultView;
import com.calverex.ordermodule.data.bean.AfterSaleRecordBean;

public interface AfterSaleRecordView extends ResultView<AfterSaleRecordBean> {
    void showCancelResult(BaseBean<String> s);

    void showRefundResult(BaseBean<String> s);

    void hideLoading();
}
