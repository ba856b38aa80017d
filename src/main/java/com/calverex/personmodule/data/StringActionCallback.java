/*
 * Forwards a BaseBean<String> result, the type of PersonApi's delete, password and other action
 * calls, to a NetworkCallback through PersonRepository's static handleResponse or
 * notifyNetworkError.
 */
package com.calverex.personmodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;

/**
 * StringActionCallback — wraps Retrofit response to map
 * {@link BaseBean}<String> to {@link NetworkCallback}.
 */
final class StringActionCallback implements retrofit2.Callback<BaseBean<String>> {
    final PersonRepository handler;
    final NetworkCallback callback;

    StringActionCallback(PersonRepository handler, NetworkCallback callback) {
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public final void onResponse(retrofit2.Call<BaseBean<String>> call, retrofit2.Response<BaseBean<String>> response) {
        // A non-2xx status also lands here, with a null body().
        PersonRepository.handleResponse(response.body(), callback);
    }

    @Override
    public final void onFailure(retrofit2.Call<BaseBean<String>> call, Throwable t) {
        PersonRepository.notifyNetworkError(callback);
    }
}
