/*
 * Result view that delivers GuideDetailsBean and declares no extra callbacks.
 */
package com.calverex.personmodule.view;

import com.calverex.common.base.ResultView;
import com.calverex.personmodule.data.bean.GuideDetailsBean;

public interface GuideDetailsView extends ResultView<GuideDetailsBean> {
}
