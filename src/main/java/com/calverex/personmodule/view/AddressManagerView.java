/*
 * Result view for AddressBean that adds callbacks to show and hide a loading state.
 */
package com.calverex.personmodule.view;

import com.calverex.common.base.ResultView;
import com.calverex.common.bean.AddressBean;

public interface AddressManagerView extends ResultView<AddressBean> {
    void showLoading();

    void hideLoading();
}
