/*
 * Result view for LogisticsBean that adds a loading callback.
 */
package com.calverex.personmodule.view;

import com.calverex.common.base.ResultView;
import com.calverex.personmodule.data.bean.LogisticsBean;

public interface LogisticsManagerView extends ResultView<LogisticsBean> {
    void showLoading();
}
