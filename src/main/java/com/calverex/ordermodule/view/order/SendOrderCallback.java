/*
 * Callback for the send-order request that closes the activity's loading dialog on either outcome.
 * On success it also toasts the server message, posts a TaggedValue(57) event to the default
 * EventBus and finishes the activity.
 */
package com.calverex.ordermodule.view.order;

import com.calverex.common.base.BaseBean;
import com.calverex.common.holder.TaggedValue;
import com.calverex.common.network.NetworkCallback;
import com.calverex.common.util.ToastUtils;

final class SendOrderCallback implements NetworkCallback<String> {

    final SendOrderActivity activity;

    SendOrderCallback(SendOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseBean<String> data) {
        activity.hideLoadingDialog();
        ToastUtils.showLong(data.getMsg());
        org.greenrobot.eventbus.EventBus.getDefault().post(new TaggedValue(57));
        activity.finish();
    }

    @Override
    public void onError(String msg, int code) {
        activity.hideLoadingDialog();
    }
}
