package com.calverex.personmodule.view;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.common.util.ToastUtils;
import com.calverex.personmodule.data.model.StringValueAlt;

import org.greenrobot.eventbus.EventBus;

/**
 * After a successful rename, posts the new name on the event bus so other screens can update, then
 * closes the screen.
 */
final class ModifyNameCallback implements NetworkCallback<String> {
    final MineFixNameActivity activity;
    final String newName;
    ModifyNameCallback(MineFixNameActivity mineFixNameActivity, String newName) {
        this.activity=mineFixNameActivity;
        this.newName=newName;
    }

    @Override
    public void onSuccess(BaseBean<String> baseBean) {
        activity.hideLoading2();
        ToastUtils.showLong("修改成功");
        EventBus.a().c(new StringValueAlt(newName));
        activity.finish();
    }

    /**
     * Nothing is done on failure, so the loading view stays shown.
     */
    @Override
    public void onError(String msg, int status) {

    }
}
