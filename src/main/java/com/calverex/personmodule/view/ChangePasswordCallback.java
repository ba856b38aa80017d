/*
 * Handles the password change reply. Success shows a long toast, hides the loading dialog and
 * closes the screen. Failure only hides the dialog, so the user stays on the form.
 */
package com.calverex.personmodule.view;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.common.util.ToastUtils;

final class ChangePasswordCallback implements NetworkCallback<String> {
    final VipChangePasswordActivity activity;

    ChangePasswordCallback(VipChangePasswordActivity vipChangePasswordActivity) {
        this.activity = vipChangePasswordActivity;
    }

    @Override
    public void onSuccess(BaseBean<String> baseBean) {
        ToastUtils.showLong("修改成功");
        activity.hideLoadingDialog();
        activity.finish();
    }

    @Override
    public void onError(String msg, int status) {
        activity.hideLoadingDialog();
    }
}
