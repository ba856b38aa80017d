/*
 * Result view for a single LogisticsBean.ListBean, plus a callback for the delete result that
 * carries an IdBean.
 */
package com.calverex.personmodule.view;

import com.calverex.common.base.BaseBean;
import com.calverex.common.base.ResultView;
import com.calverex.common.bean.IdBean;
import com.calverex.personmodule.data.bean.LogisticsBean;

public interface LogisticsItemView extends ResultView<LogisticsBean.ListBean> {
    void showDeleteResult(BaseBean<IdBean> baseBean);
}
