/*
 * Result view whose loaded payload is a list of logistics records.
 */
package com.calverex.ordermodule.view;

import com.calverex.common.base.ResultView;
import com.calverex.ordermodule.data.bean.LogisticsInfoBean;

import java.util.List;

public interface LogisticsInfoView extends ResultView<List<LogisticsInfoBean>> {
}
