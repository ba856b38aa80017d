/*
 * Marker view type that binds ResultView to VipBean and declares nothing of its own.
 */
package com.calverex.personmodule.view;

import com.calverex.common.base.ResultView;
import com.calverex.personmodule.data.bean.VipBean;

public interface VipView extends ResultView<VipBean> {
}
