/*
 * Result view for DistributorListBean, plus a callback for a string-valued result and one for an
 * empty list.
 */
package com.calverex.personmodule.view;

import com.calverex.common.base.BaseBean;
import com.calverex.common.base.ResultView;
import com.calverex.personmodule.data.bean.DistributorListBean;

public interface DistributorListView extends ResultView<DistributorListBean> {
    void showResult(BaseBean<String> resultBean);
    void showEmptyList();
}
