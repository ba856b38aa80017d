/*
 * Closes the loading dialog of CompleteInformationActivity in both outcomes; on success it also
 * opens AuditingActivity and finishes the form, while on error the form stays open and no message
 * is shown.
 */
package com.calverex.loginmodule.view;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;

final class AuditCallback implements NetworkCallback<String> {

    final CompleteInformationActivity activity;

    AuditCallback(CompleteInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(BaseBean<String> data) {
        activity.hideLoadingDialog();
        AuditingActivity.launch(activity);
        activity.finish();
    }

    @Override
    public final void onError(String msg, int code) {
        activity.hideLoadingDialog();
    }
}
