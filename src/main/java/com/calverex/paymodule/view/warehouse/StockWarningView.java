/*
 * Adds save outcomes to ResultView<StockWaringBean>: success carries a BaseBean<String>, and
 * failure carries nothing.
 */
package com.calverex.paymodule.view.warehouse;

import com.calverex.common.base.BaseBean;
import com.calverex.common.base.ResultView;
import com.calverex.paymodule.data.bean.StockWaringBean;

/**
 * @Description 库存预警页面
 */
public interface StockWarningView extends ResultView<StockWaringBean> {

    void onSaveSuccess(BaseBean<String> baseBean);

    void onSaveError();
}
