/*
 * Fills the LocationPopup it was built with once the region reply arrives, passing the result's
 * list straight to setData.
 */
package com.calverex.personmodule.view;

import com.calverex.common.base.BaseBean;
import com.calverex.common.bean.LocationBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.common.widget.popup.LocationPopup;

/**
 * Fills a location popup with the dealer's regions once they arrive.
 */
final class AddressRegionsCallback implements NetworkCallback<LocationBean> {
    final LocationPopup popup;

    AddressRegionsCallback(LocationPopup locationPopup) {
        popup = locationPopup;
    }

    @Override
    public void onResult(BaseBean<LocationBean> baseBean) {
        // The reply must carry a result; its list goes to the popup in one step.
        popup.setData(baseBean.getResult().getList());
    }
}
