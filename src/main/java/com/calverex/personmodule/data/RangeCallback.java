/*
 * Carries the outcome of a BaseBean<RangeBean> call, as PersonApi.getDistributorRate returns, to a
 * NetworkCallback: the body goes to PersonRepository.handleResponse, and a failure to
 * PersonRepository.notifyNetworkError.
 */
package com.calverex.personmodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.personmodule.data.bean.RangeBean;

/**
 * RangeCallback — wraps Retrofit response to map
 * {@link BaseBean}<{@link RangeBean}> to {@link NetworkCallback}.
 */
final class RangeCallback implements retrofit2.Callback<BaseBean<RangeBean>> {
    final PersonRepository handler;
    final NetworkCallback callback;

    RangeCallback(PersonRepository handler, NetworkCallback callback) {
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public final void onResponse(retrofit2.Call<BaseBean<RangeBean>> call, retrofit2.Response<BaseBean<RangeBean>> response) {
        // Runs for any HTTP status; a non-2xx status yields a null body(), forwarded unchanged.
        PersonRepository.handleResponse(response.body(), callback);
    }

    @Override
    public final void onFailure(retrofit2.Call<BaseBean<RangeBean>> call, Throwable t) {
        PersonRepository.notifyNetworkError(callback);
    }
}
