/*
 * Result view for GuideBean with a callback for an empty result.
 */
package com.calverex.personmodule.view;

import com.calverex.common.base.ResultView;
import com.calverex.personmodule.data.bean.GuideBean;

public interface GuideView extends ResultView<GuideBean> {
    void showEmpty();
}
