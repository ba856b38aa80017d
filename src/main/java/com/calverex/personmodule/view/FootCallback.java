/*
 * Relays the footprint request result. Success hands the RouteBean, together with the screen, to
 * the static MyFootActivity.onRouteResult. Failure switches the screen's loadingLayout to its
 * error state.
 */
package com.calverex.personmodule.view;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.personmodule.data.bean.RouteBean;

final class FootCallback implements NetworkCallback<RouteBean> {
    final MyFootActivity activity;
    FootCallback(MyFootActivity myFootActivity) {
        this.activity = myFootActivity;
    }

    @Override
    public void onSuccess(BaseBean<RouteBean> baseBean) {
        MyFootActivity.onRouteResult(activity, baseBean.getResult());
    }

    @Override
    public void onError(String msg, int status) {
        activity.loadingLayout.showError();
    }
}
