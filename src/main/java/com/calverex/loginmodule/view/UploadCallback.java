/*
 * Handles a picture upload for CompleteInformationActivity. Success stores the result at
 * pendingIndex in uploadList and refreshes only that row; failure just hides the dialog and leaves
 * the slot unchanged.
 */
package com.calverex.loginmodule.view;

import com.calverex.common.base.BaseBean;
import com.calverex.common.bean.UploadBean;
import com.calverex.common.network.NetworkCallback;

final class UploadCallback implements NetworkCallback<UploadBean> {

    final CompleteInformationActivity activity;

    UploadCallback(CompleteInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(BaseBean<UploadBean> data) {
        // pendingIndex must already hold a valid list index when the response arrives.
        activity.uploadList.set(activity.pendingIndex, data.getResult());
        activity.adapter.notifyItemChanged(activity.pendingIndex);
        activity.hideLoadingDialog();
    }

    @Override
    public final void onError(String msg, int code) {
        activity.hideLoadingDialog();
    }
}
