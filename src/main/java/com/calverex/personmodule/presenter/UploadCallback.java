/*
 * Passes the uploaded file's UploadBean result to the edit view's showUploadResult. On error only
 * showLoading is called, and the message and code are dropped.
 * DistributorEditPresenter.uploadShopPicture creates one instance per upload.
 */
package com.calverex.personmodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.bean.UploadBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.personmodule.view.EditDistributorView;

/**
 * 上传店铺照片
 */
final class UploadCallback implements NetworkCallback<UploadBean> {

    final DistributorEditPresenter presenter;

    UploadCallback(DistributorEditPresenter presenter) { this.presenter = presenter; }

    @Override
    public final void onResult(BaseBean<UploadBean> baseBean) {
        ((EditDistributorView) presenter.presenterView).showUploadResult(baseBean);
    }

    @Override
    public final void onError(String errorMessage, int errorCode) {
        ((EditDistributorView) presenter.presenterView).showLoading();
    }
}
