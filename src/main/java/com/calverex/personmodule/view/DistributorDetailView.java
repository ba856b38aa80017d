/*
 * Result view that delivers DistributorDetailBean and declares no extra callbacks.
 */
package com.calverex.personmodule.view;

import com.calverex.common.base.ResultView;
import com.calverex.personmodule.data.bean.DistributorDetailBean;

public interface DistributorDetailView extends ResultView<DistributorDetailBean> {
}
