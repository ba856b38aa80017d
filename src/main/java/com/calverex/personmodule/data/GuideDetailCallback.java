/*
 * Passes the outcome of a BaseBean<GuideDetailBean> call, as PersonApi.getGuideDetail returns, to
 * a NetworkCallback through PersonRepository's static handleResponse or notifyNetworkError. It
 * does not fit getGuideDetails, which returns GuideDetailsBean.
 */
package com.calverex.personmodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.personmodule.data.bean.GuideDetailBean;

/**
 * GuideDetailCallback — wraps Retrofit response to map
 * {@link BaseBean}<{@link GuideDetailBean}> to {@link NetworkCallback}.
 */
final class GuideDetailCallback implements retrofit2.Callback<BaseBean<GuideDetailBean>> {
    final PersonRepository handler;
    final NetworkCallback callback;

    GuideDetailCallback(PersonRepository handler, NetworkCallback callback) {
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public final void onResponse(retrofit2.Call<BaseBean<GuideDetailBean>> call, retrofit2.Response<BaseBean<GuideDetailBean>> response) {
        // Reached for every HTTP status; a non-2xx status gives a null body(), passed on
        // unchanged.
        PersonRepository.handleResponse(response.body(), callback);
    }

    @Override
    public final void onFailure(retrofit2.Call<BaseBean<GuideDetailBean>> call, Throwable t) {
        PersonRepository.notifyNetworkError(callback);
    }
}
