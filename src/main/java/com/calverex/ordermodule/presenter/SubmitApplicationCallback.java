/*
 * Relays the reply to ApplyAfterSalePresenter.submitApplication: on success the IdBean wrapper
 * goes to the view's showIdResult. On failure the server message and code are passed unchanged to
 * onError, unlike the other after-sale callbacks.
 */
package com.calverex.ordermodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.bean.IdBean;
import com.calverex.common.network.NetworkCallback;

final class SubmitApplicationCallback implements NetworkCallback<IdBean> {

    final ApplyAfterSalePresenter presenter;

    SubmitApplicationCallback(ApplyAfterSalePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(BaseBean<IdBean> baseBean) {
        presenter.presenterView.showIdResult(baseBean);
    }

    @Override
    public final void onFailure(String msg, int code) {
        presenter.presenterView.onError(msg, code);
    }
}
