/*
 * Hands the result of a BaseBean<LocationBean> call, the type PersonApi.getRegions returns, to a
 * NetworkCallback, using PersonRepository's static handleResponse on a response and
 * notifyNetworkError on failure.
 */
package com.calverex.personmodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.bean.LocationBean;
import com.calverex.common.network.NetworkCallback;

/**
 * LocationCallback — wraps Retrofit response to map
 * {@link BaseBean}<{@link LocationBean}> to {@link NetworkCallback}.
 */
final class LocationCallback implements retrofit2.Callback<BaseBean<LocationBean>> {
    final PersonRepository handler;
    final NetworkCallback callback;

    LocationCallback(PersonRepository handler, NetworkCallback callback) {
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public final void onResponse(retrofit2.Call<BaseBean<LocationBean>> call, retrofit2.Response<BaseBean<LocationBean>> response) {
        // Called for any HTTP status; for a non-2xx status the null body() is passed on.
        PersonRepository.handleResponse(response.body(), callback);
    }

    @Override
    public final void onFailure(retrofit2.Call<BaseBean<LocationBean>> call, Throwable t) {
        PersonRepository.notifyNetworkError(callback);
    }
}
