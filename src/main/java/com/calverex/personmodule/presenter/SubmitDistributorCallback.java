/*
 * Reports a distributor submit from DistributorEditPresenter: the returned IdBean goes to the
 * view's showSaveResult. An error calls showLoading and drops the message and code, so no error
 * text reaches the user from here.
 */
package com.calverex.personmodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.common.bean.IdBean;
import com.calverex.personmodule.view.EditDistributorView;

final class SubmitDistributorCallback implements NetworkCallback<IdBean> {

    final DistributorEditPresenter presenter;

    SubmitDistributorCallback(DistributorEditPresenter presenter) { this.presenter = presenter; }

    @Override
    public final void onResult(BaseBean<IdBean> baseBean) {
        ((EditDistributorView) presenter.presenterView).showSaveResult(baseBean);
    }

    @Override
    public final void onError(String errorMessage, int errorCode) {
        ((EditDistributorView) presenter.presenterView).showLoading();
    }
}
