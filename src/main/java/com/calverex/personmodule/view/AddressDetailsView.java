/*
 * View contract whose result type is IdBean, plus a callback that delivers the full address
 * details wrapped in BaseBean.
 */
package com.calverex.personmodule.view;

import com.calverex.common.base.BaseBean;
import com.calverex.common.base.ResultView;
import com.calverex.personmodule.data.bean.AddressDetailsBean;
import com.calverex.common.bean.IdBean;

public interface AddressDetailsView extends ResultView<IdBean> {
    void showAddressDetails(BaseBean<AddressDetailsBean> baseBean);
}
