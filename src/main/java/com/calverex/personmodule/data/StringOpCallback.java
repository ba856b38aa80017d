/*
 * Routes a BaseBean<String> result, as returned by PersonApi's plain action endpoints, to a
 * NetworkCallback. A response goes to PersonRepository.handleResponse and a failure to
 * PersonRepository.notifyNetworkError.
 */
package com.calverex.personmodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;

/**
 * StringOpCallback — wraps Retrofit response to map
 * {@link BaseBean}<String> to {@link NetworkCallback}.
 */
final class StringOpCallback implements retrofit2.Callback<BaseBean<String>> {
    final PersonRepository handler;
    final NetworkCallback callback;

    StringOpCallback(PersonRepository handler, NetworkCallback callback) {
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public final void onResponse(retrofit2.Call<BaseBean<String>> call, retrofit2.Response<BaseBean<String>> response) {
        PersonRepository.handleResponse(response.body(), callback);
    }

    @Override
    public final void onFailure(retrofit2.Call<BaseBean<String>> call, Throwable t) {
        // t is dropped; only the callback is passed on.
        PersonRepository.notifyNetworkError(callback);
    }
}
