/*
 * Routes the result of a BaseBean<GuideBean> call, the type of PersonApi.getGuideList, to a
 * NetworkCallback: the body goes to PersonRepository.handleResponse, and a failure goes to
 * PersonRepository.notifyNetworkError.
 */
package com.calverex.personmodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.personmodule.data.bean.GuideBean;

/**
 * GuideListCallback — wraps Retrofit response to map
 * {@link BaseBean}<{@link GuideBean}> to {@link NetworkCallback}.
 */
final class GuideListCallback implements retrofit2.Callback<BaseBean<GuideBean>> {
    final PersonRepository handler;
    final NetworkCallback callback;

    GuideListCallback(PersonRepository handler, NetworkCallback callback) {
        this.handler = handler;
        this.callback = callback;
    }

    /**
     * Error statuses arrive here too, with body() null for any non-2xx status.
     */
    @Override
    public final void onResponse(retrofit2.Call<BaseBean<GuideBean>> call, retrofit2.Response<BaseBean<GuideBean>> response) {
        PersonRepository.handleResponse(response.body(), callback);
    }

    /**
     * t is not forwarded to the callback.
     */
    @Override
    public final void onFailure(retrofit2.Call<BaseBean<GuideBean>> call, Throwable t) {
        PersonRepository.notifyNetworkError(callback);
    }
}
