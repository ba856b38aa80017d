/*
 * Handles the result of a name change. Success hides the dialog, shows a toast, posts a
 * StringValueAlt carrying the new name on the default EventBus for subscribers, and closes the
 * screen.
 */
package com.calverex.personmodule.view;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.common.util.ToastUtils;
import com.calverex.personmodule.data.model.StringValueAlt;

import org.greenrobot.eventbus.EventBus;

final class ModifyNameCallback implements NetworkCallback<String> {
    final MineFixNameActivity activity;
    /**
     * The name that was sent with the request, kept so that success can broadcast it without
     * reading it from the response.
     */
    final String newName;
    ModifyNameCallback(MineFixNameActivity mineFixNameActivity, String newName) {
        this.activity=mineFixNameActivity;
        this.newName=newName;
    }

    @Override
    public void onSuccess(BaseBean<String> baseBean) {
        activity.hideLoadingDialog();
        ToastUtils.showLong("修改成功");
        EventBus.getDefault().post(new StringValueAlt(newName));
        activity.finish();
    }

    /**
     * On failure the loading view is hidden and the screen stays for another try.
     */
    @Override
    public void onError(String msg, int status) {
        activity.hideLoadingDialog();
    }
}
