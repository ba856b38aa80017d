/*
 * Reacts to the change-password reply on MineChanePassActivity. Both outcomes hide the loading
 * dialog. On success the server message is shown, the saved token removed, every activity in
 * ActivityStack finished, the login route opened through ARouter and this activity finished.
 */
package com.calverex.personmodule.view;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.common.util.ActivityStack;
import com.calverex.common.util.SpHelper;
import com.calverex.common.util.ToastUtils;

/**
 * Handles the change-password reply. On success the session ends and the login route opens.
 */
final class MineChangePasswordCallback implements NetworkCallback<String> {

    final MineChanePassActivity activity;

    MineChangePasswordCallback(MineChanePassActivity mineChanePassActivity) {
        activity = mineChanePassActivity;
    }

    @Override
    public final void onResult(BaseBean<String> resultBean) {
        // Removes the saved token before the other screens close and login opens, so the login
        // screen starts without the old session.
        activity.hideLoadingDialog();
        ToastUtils.showLong(resultBean.getMsg());
        SpHelper.getInstance().remove("token");
        ActivityStack.getInstance().finishAll();
        ARouter.getInstance().build("/login/login").navigation();
        // Finishes this activity itself, whether or not finishAll already covered it.
        activity.finish();
    }

    @Override
    public final void onError(String error, int errorCode) {
        // An error shows nothing beyond hiding the dialog, so the user stays on this screen.
        activity.hideLoadingDialog();
    }
}
