/*
 * Result view for CollectInfoBean with callbacks for a finished cancel and for an empty result.
 */
package com.calverex.personmodule.view;

import com.calverex.common.base.ResultView;
import com.calverex.personmodule.data.bean.CollectInfoBean;

public interface CollectInfoView extends ResultView<CollectInfoBean> {
    void showCancelSuccess();
    void showEmpty();
}
