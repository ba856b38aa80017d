/*
 * Relays each EvaluatePresenter image upload back to the view, with success going to
 * showUploadResult. A failure ignores the server code and reports EvaluatePresenter.uploadType
 * instead, which is 1 unless that static field has been reassigned.
 */
package com.calverex.ordermodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.bean.UploadBean;
import com.calverex.common.network.NetworkCallback;

final class EvaluateUploadCallback implements NetworkCallback<UploadBean> {

    final EvaluatePresenter presenter;

    EvaluateUploadCallback(EvaluatePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(BaseBean<UploadBean> baseBean) {
        presenter.presenterView.showUploadResult(baseBean);
    }

    @Override
    public final void onFailure(String msg, int code) {
        presenter.presenterView.onError(msg, EvaluatePresenter.uploadType);
    }
}
