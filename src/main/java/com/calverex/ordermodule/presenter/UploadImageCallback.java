/*
 * Relays the result of ApplyAfterSalePresenter.uploadImage: the upload wrapper goes to
 * showUploadResult, while any failure reaches onError with the fixed code 2, letting the view tell
 * an upload error from a form-load one.
 */
package com.calverex.ordermodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.bean.UploadBean;
import com.calverex.common.network.NetworkCallback;

final class UploadImageCallback implements NetworkCallback<UploadBean> {

    final ApplyAfterSalePresenter presenter;

    UploadImageCallback(ApplyAfterSalePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(BaseBean<UploadBean> baseBean) {
        presenter.presenterView.showUploadResult(baseBean);
    }

    @Override
    public final void onFailure(String msg, int code) {
        presenter.presenterView.onError(msg, 2);
    }
}
