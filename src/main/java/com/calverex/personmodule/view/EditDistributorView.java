/*
 * View contract for editing a distributor. Besides the EditDistributorBean result, it receives a
 * loading signal and separate BaseBean results for an upload, a save that returns an IdBean, a
 * range lookup and a location lookup.
 */
package com.calverex.personmodule.view;

import com.calverex.common.base.BaseBean;
import com.calverex.common.base.ResultView;
import com.calverex.common.bean.LocationBean;
import com.calverex.common.bean.UploadBean;
import com.calverex.personmodule.data.bean.EditDistributorBean;
import com.calverex.common.bean.IdBean;
import com.calverex.personmodule.data.bean.RangeBean;

public interface EditDistributorView extends ResultView<EditDistributorBean> {
    void showLoading();
    void showUploadResult(BaseBean<UploadBean> baseBean);
    void showSaveResult(BaseBean<IdBean> idBaseBean);
    void showRangeResult(BaseBean<RangeBean> rangeBeanBaseBean);
    void showLocationResult(BaseBean<LocationBean> locationBeanBaseBean);
}
