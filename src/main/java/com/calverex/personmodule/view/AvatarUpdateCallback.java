/*
 * Handles the server's reply to an avatar change, using the screen and the UploadBean it was built
 * with. On success it loads the bean's URL with "!360px" appended into the screen's avatarView,
 * with R.mipmap.mine_photo as the placeholder. It then posts a StringValue carrying the plain URL
 * on the default EventBus and hides the loading dialog. On error it only hides the dialog, so the
 * old avatar stays.
 */
package com.calverex.personmodule.view;

import com.calverex.common.base.BaseBean;
import com.calverex.common.bean.UploadBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.common.util.ImageLoader;
import com.calverex.personmodule.R;
import com.calverex.personmodule.data.model.StringValue;

import org.greenrobot.eventbus.EventBus;

final class AvatarUpdateCallback implements NetworkCallback<String> {
    final UploadBean bean;
    final PersonInfoActivity activity;
    AvatarUpdateCallback(PersonInfoActivity personInfoActivity, UploadBean uploadBean) {
        this.activity=personInfoActivity;
        this.bean = uploadBean;
    }

    @Override
    public void onSuccess(BaseBean<String> baseBean) {
        ImageLoader.getInstance().loadImageFitPlaceholder
                (bean.getUrl() + "!360px", R.mipmap.mine_photo, activity.avatarView);
        EventBus.getDefault().post(new StringValue(bean.getUrl()));
        activity.hideLoadingDialog();
    }

    @Override
    public void onError(String msg, int status) {
        activity.hideLoadingDialog();
    }
}
