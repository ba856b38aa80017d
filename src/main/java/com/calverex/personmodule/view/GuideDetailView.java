/*
 * Result view for GuideDetailBean that adds a loading callback.
 */
package com.calverex.personmodule.view;

import com.calverex.common.base.ResultView;
import com.calverex.personmodule.data.bean.GuideDetailBean;

public interface GuideDetailView extends ResultView<GuideDetailBean> {
    void showLoading();
}
