/*
 * Relays the distributor detail request's outcome to the DistributorDetailView held by the
 * presenter that issued it. A result is passed through as the wrapped BaseBean, and an error as
 * its message and code. Nothing is stored, and the presenter creates a fresh instance per request.
 */
package com.calverex.personmodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.personmodule.data.bean.DistributorDetailBean;
import com.calverex.personmodule.view.DistributorDetailView;

final class DistributorDetailCallback implements NetworkCallback<DistributorDetailBean> {

    final DistributorDetailPresenter presenter;

    DistributorDetailCallback(DistributorDetailPresenter presenter) { this.presenter = presenter; }

    @Override
    public final void onResult(BaseBean<DistributorDetailBean> baseBean) {
        ((DistributorDetailView) presenter.presenterView).onResult(baseBean);
    }

    @Override
    public final void onError(String errorMessage, int errorCode) {
        ((DistributorDetailView) presenter.presenterView).onError(errorMessage, errorCode);
    }
}
