/*
 * Receives the details of an uploaded image. On success the UploadBean is handed, together with
 * the screen, to the static PersonInfoActivity.updateAvatar, and the loading dialog is not hidden
 * on that path. On failure the dialog is hidden.
 */
package com.calverex.personmodule.view;

import com.calverex.common.base.BaseBean;
import com.calverex.common.bean.UploadBean;
import com.calverex.common.network.NetworkCallback;

final class PersonInfoUploadCallback implements NetworkCallback<UploadBean> {
    final PersonInfoActivity activity;
    PersonInfoUploadCallback(PersonInfoActivity personInfoActivity) {
        this.activity = personInfoActivity;
    }

    @Override
    public void onSuccess(BaseBean<UploadBean> baseBean) {
        UploadBean uploadBean = baseBean.getResult();
        PersonInfoActivity.updateAvatar(activity, uploadBean);
    }

    @Override
    public void onError(String msg, int status) {
        activity.hideLoadingDialog();
    }
}
