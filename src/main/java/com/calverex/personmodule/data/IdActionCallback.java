/*
 * Forwards a BaseBean<IdBean> result, the type returned by saveAddress, saveSalesman,
 * saveDistributor, addAccount and saveLogistic, to a NetworkCallback through
 * PersonRepository.handleResponse or, on failure, PersonRepository.notifyNetworkError. Its
 * behaviour matches IdResultCallback's.
 */
package com.calverex.personmodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.common.bean.IdBean;

/**
 * IdActionCallback — wraps Retrofit response to map
 * {@link BaseBean}<{@link IdBean}> to {@link NetworkCallback}.
 */
final class IdActionCallback implements retrofit2.Callback<BaseBean<IdBean>> {
    final PersonRepository handler;
    final NetworkCallback callback;

    IdActionCallback(PersonRepository handler, NetworkCallback callback) {
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public final void onResponse(retrofit2.Call<BaseBean<IdBean>> call, retrofit2.Response<BaseBean<IdBean>> response) {
        // A non-2xx status still comes here, with body() null.
        PersonRepository.handleResponse(response.body(), callback);
    }

    @Override
    public final void onFailure(retrofit2.Call<BaseBean<IdBean>> call, Throwable t) {
        PersonRepository.notifyNetworkError(callback);
    }
}
