/*
 * Relays the result of the audit-order load started by AuditOrderPresenter.loadAuditOrder to that
 * presenter's view: success passes the whole response wrapper to onResult, and failure forwards
 * the server message and code unchanged to onError.
 */
package com.calverex.ordermodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.ordermodule.data.bean.AuditOrderBean;

final class AuditDetailCallback implements NetworkCallback<AuditOrderBean> {

    final AuditOrderPresenter presenter;

    AuditDetailCallback(AuditOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(BaseBean<AuditOrderBean> baseBean) {
        presenter.presenterView.onResult(baseBean);
    }

    @Override
    public final void onFailure(String msg, int code) {
        presenter.presenterView.onError(msg, code);
    }
}
