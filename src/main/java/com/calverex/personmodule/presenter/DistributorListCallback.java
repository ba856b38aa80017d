/*
 * Forwards the distributor list request's outcome to the DistributorListView of the presenter that
 * created it: the BaseBean on success, the message and code on failure. The presenter builds a new
 * instance for each page fetch.
 */
package com.calverex.personmodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.personmodule.data.bean.DistributorListBean;
import com.calverex.personmodule.view.DistributorListView;

final class DistributorListCallback implements NetworkCallback<DistributorListBean> {

    final DistributorListPresenter presenter;

    DistributorListCallback(DistributorListPresenter presenter) { this.presenter = presenter; }

    @Override
    public final void onResult(BaseBean<DistributorListBean> baseBean) {
        ((DistributorListView) presenter.presenterView).onResult(baseBean);
    }

    @Override
    public final void onError(String errorMessage, int errorCode) {
        ((DistributorListView) presenter.presenterView).onError(errorMessage, errorCode);
    }
}
