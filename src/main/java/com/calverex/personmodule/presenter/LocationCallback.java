/*
 * Delivers the location list fetched by DistributorEditPresenter.fetchLocation to the edit view's
 * showLocationResult, separate from the view's main onResult. Errors go to the shared onError with
 * the message and code unchanged.
 */
package com.calverex.personmodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.bean.LocationBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.personmodule.view.EditDistributorView;

/**
 * 获取省市区列表回调
 */
final class LocationCallback implements NetworkCallback<LocationBean> {

    final DistributorEditPresenter presenter;

    LocationCallback(DistributorEditPresenter presenter) { this.presenter = presenter; }

    @Override
    public final void onResult(BaseBean<LocationBean> baseBean) {
        ((EditDistributorView) presenter.presenterView).showLocationResult(baseBean);
    }

    @Override
    public final void onError(String errorMessage, int errorCode) {
        ((EditDistributorView) presenter.presenterView).onError(errorMessage, errorCode);
    }
}
