/*
 * Completes the bill detail request from BillDetailPresenter. It forwards the whole BaseBean
 * result to the view's onResult, and any error message and code to the view's onError, without
 * changes.
 */
package com.calverex.personmodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.personmodule.data.bean.BillDetailBean;

final class BillDetailCallback implements NetworkCallback<BillDetailBean> {
    final BillDetailPresenter presenter;

    BillDetailCallback(BillDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onResult(BaseBean<BillDetailBean> value) {
        presenter.presenterView.onResult(value);
    }

    @Override
    public final void onError(String errorMsg, int errorCode) {
        presenter.presenterView.onError(errorMsg, errorCode);
    }
}
