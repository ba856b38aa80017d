/*
 * Completes each bill list page request from BillListPresenter. It forwards the full BaseBean
 * result to the view's onResult and the error message and code to its onError, unchanged.
 */
package com.calverex.personmodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.personmodule.data.bean.BillListBean;

final class BillListCallback implements NetworkCallback<BillListBean> {
    final BillListPresenter presenter;

    BillListCallback(BillListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onResult(BaseBean<BillListBean> value) {
        presenter.presenterView.onResult(value);
    }

    @Override
    public final void onError(String errorMsg, int errorCode) {
        presenter.presenterView.onError(errorMsg, errorCode);
    }
}
