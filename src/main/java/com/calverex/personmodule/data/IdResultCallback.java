/*
 * Delivers a BaseBean<IdBean> result, as PersonApi's save and addAccount calls return, to a
 * NetworkCallback. A response goes through PersonRepository.handleResponse and a failure through
 * PersonRepository.notifyNetworkError, the same as in IdActionCallback.
 */
package com.calverex.personmodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.common.bean.IdBean;

/**
 * IdResultCallback — wraps Retrofit response to map
 * {@link BaseBean}<{@link IdBean}> to {@link NetworkCallback}.
 */
final class IdResultCallback implements retrofit2.Callback<BaseBean<IdBean>> {
    final PersonRepository handler;
    final NetworkCallback callback;

    IdResultCallback(PersonRepository handler, NetworkCallback callback) {
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public final void onResponse(retrofit2.Call<BaseBean<IdBean>> call, retrofit2.Response<BaseBean<IdBean>> response) {
        PersonRepository.handleResponse(response.body(), callback);
    }

    @Override
    public final void onFailure(retrofit2.Call<BaseBean<IdBean>> call, Throwable t) {
        // The failure cause in t is dropped.
        PersonRepository.notifyNetworkError(callback);
    }
}
