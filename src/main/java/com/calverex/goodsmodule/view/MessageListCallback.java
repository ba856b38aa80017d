/*
 * Network callback for the message list request. On success it passes the result, and on failure
 * the error text, to static MessageListActivity methods along with the owning activity. The error
 * code is not forwarded.
 */
package com.calverex.goodsmodule.view;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.goodsmodule.data.MessageBean;

final class MessageListCallback implements NetworkCallback<MessageBean> {

    final MessageListActivity activity;

    MessageListCallback(MessageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseBean<MessageBean> result) {
        MessageListActivity.showMessageList(activity, result);
    }

    @Override
    public final void onFailure(String error, int code) {
        MessageListActivity.showLoadError(activity, error);
    }
}
