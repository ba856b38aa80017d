/*
 * Carries the result of a BaseBean<DistributorDetailBean> call, the type of
 * PersonApi.getDistributorDetail, to a NetworkCallback. A response body goes to
 * PersonRepository.handleResponse, and a failed call triggers PersonRepository.notifyNetworkError.
 */
package com.calverex.personmodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.personmodule.data.bean.DistributorDetailBean;

/**
 * DistributorDetailCallback — wraps Retrofit response to map
 * {@link BaseBean}<{@link DistributorDetailBean}> to {@link NetworkCallback}.
 */
final class DistributorDetailCallback implements retrofit2.Callback<BaseBean<DistributorDetailBean>> {
    /**
     * Kept from construction; both handlers below call PersonRepository's static methods, not this
     * instance.
     */
    final PersonRepository handler;
    final NetworkCallback callback;

    DistributorDetailCallback(PersonRepository handler, NetworkCallback callback) {
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public final void onResponse(retrofit2.Call<BaseBean<DistributorDetailBean>> call, retrofit2.Response<BaseBean<DistributorDetailBean>> response) {
        // Only the body is passed on, so the HTTP status code and headers never reach the
        // callback.
        PersonRepository.handleResponse(response.body(), callback);
    }

    @Override
    public final void onFailure(retrofit2.Call<BaseBean<DistributorDetailBean>> call, Throwable t) {
        PersonRepository.notifyNetworkError(callback);
    }
}
