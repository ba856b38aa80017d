/*
 * Handles the change-password response. On success it shows the server message, posts an
 * EmptyHolder event on the default EventBus and closes the screen one second later through
 * ChangePasswordFinisher. On failure it shows the error and keeps the screen open.
 */
package com.calverex.loginmodule.view;

import com.calverex.common.base.App;
import com.calverex.common.base.BaseBean;
import com.calverex.common.holder.EmptyHolder;
import com.calverex.common.network.NetworkCallback;
import com.calverex.common.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

final class ChangePasswordCallback implements NetworkCallback<String> {

    final ChangePasswordActivity activity;

    ChangePasswordCallback(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(BaseBean<String> data) {
        activity.hideLoadingDialog();
        ToastUtils.showLong(data.getMsg());
        EventBus.getDefault().post(new EmptyHolder());
        // The main handler runs the finisher after 1000 ms, and the finisher reaches the activity
        // through this callback's field.
        App.mainHandler.postDelayed(new ChangePasswordFinisher(this), 1000);
    }

    @Override
    public final void onError(String msg, int code) {
        ToastUtils.showLong(msg);
        activity.hideLoadingDialog();
    }
}
