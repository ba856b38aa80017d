/*
 * Passes a BaseBean<String> outcome from one of PersonApi's action calls to a NetworkCallback,
 * using PersonRepository.handleResponse on a response and PersonRepository.notifyNetworkError on
 * failure.
 */
package com.calverex.personmodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;

/**
 * StringResultCallback — wraps Retrofit response to map
 * {@link BaseBean}<String> to {@link NetworkCallback}.
 */
final class StringResultCallback implements retrofit2.Callback<BaseBean<String>> {
    final PersonRepository handler;
    final NetworkCallback callback;

    StringResultCallback(PersonRepository handler, NetworkCallback callback) {
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public final void onResponse(retrofit2.Call<BaseBean<String>> call, retrofit2.Response<BaseBean<String>> response) {
        // For a non-2xx status, body() is null and is forwarded as is.
        PersonRepository.handleResponse(response.body(), callback);
    }

    @Override
    public final void onFailure(retrofit2.Call<BaseBean<String>> call, Throwable t) {
        PersonRepository.notifyNetworkError(callback);
    }
}
