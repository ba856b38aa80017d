/*
 * Serves ApplyAfterSalePresenter.loadApplyForm, whose request goes through
 * OrderDataManager.addAfterSaleService; a successful reply hands the ApplyAfterSaleBean wrapper to
 * the view's onResult, and the server code from a failure is discarded.
 */
package com.calverex.ordermodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.ordermodule.data.bean.ApplyAfterSaleBean;

/**
 * Callback for the apply form load; failures report code 1 instead of the server code.
 */
final class SubmitDraftCallback implements NetworkCallback<ApplyAfterSaleBean> {

    final ApplyAfterSalePresenter presenter;

    SubmitDraftCallback(ApplyAfterSalePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(BaseBean<ApplyAfterSaleBean> baseBean) {
        presenter.presenterView.onResult(baseBean);
    }

    @Override
    public final void onFailure(String msg, int code) {
        presenter.presenterView.onError(msg, 1);
    }
}
