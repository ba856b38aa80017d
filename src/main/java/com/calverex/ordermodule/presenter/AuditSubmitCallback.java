/*
 * Receives the reply to AuditOrderPresenter.submitAudit and sends a successful one to
 * showAuditResult rather than onResult, so the view handles the submit apart from the detail load;
 * failures keep the server code.
 */
package com.calverex.ordermodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;

/**
 * Audit submit callback; success and failure both reach the view.
 */
final class AuditSubmitCallback implements NetworkCallback<String> {

    final AuditOrderPresenter presenter;

    AuditSubmitCallback(AuditOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(BaseBean<String> baseBean) {
        presenter.presenterView.showAuditResult(baseBean);
    }

    @Override
    public final void onFailure(String msg, int code) {
        presenter.presenterView.onError(msg, code);
    }
}
