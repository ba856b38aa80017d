package com.calverex.ordermodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;

/**
 * Audit submit callback; only success reaches the view.
 */
final class AuditSubmitCallback implements NetworkCallback<String> {

    final AuditOrderPresenter presenter;

    AuditSubmitCallback(AuditOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(BaseBean<String> baseBean) {
        // Success passes the raw response to showAuditResult.
        presenter.presenterView.showAuditResult(baseBean);
    }

    @Override
    public final void onFailure(String msg, int code) {
        // failures are not reported to the view
    }
}
