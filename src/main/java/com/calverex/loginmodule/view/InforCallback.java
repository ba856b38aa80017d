/*
 * Handles the InforBean request for CompleteInformationActivity. Success first switches
 * loadingLayout to its content state and then fills the form through bindInfo with the result;
 * failure switches loadingLayout to its error state.
 */
package com.calverex.loginmodule.view;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.loginmodule.data.bean.InforBean;

final class InforCallback implements NetworkCallback<InforBean> {

    final CompleteInformationActivity activity;

    InforCallback(CompleteInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(BaseBean<InforBean> data) {
        activity.loadingLayout.showContent();
        CompleteInformationActivity.bindInfo(activity, data.getResult());
    }

    @Override
    public final void onError(String msg, int code) {
        activity.loadingLayout.showError();
    }
}
