/*
 * Adapts the Retrofit callback for account registration, whose payload is an IdBean. A received
 * response body is passed to LoginRepository.handleResponse, even when null. A transport failure
 * with no response is passed to notifyNetworkError.
 */
package com.calverex.loginmodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.bean.IdBean;
import com.calverex.common.network.NetworkCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class RegisterRequestCallback implements Callback<BaseBean<IdBean>> {
    final LoginRepository repository;
    final NetworkCallback callback;

    RegisterRequestCallback(LoginRepository repository, NetworkCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<BaseBean<IdBean>> call, Response<BaseBean<IdBean>> response) {
        LoginRepository.handleResponse(response.body(), callback);
    }

    @Override
    public void onFailure(Call<BaseBean<IdBean>> call, Throwable t) {
        // The Throwable is dropped, so only the generic network-error path reaches the caller.
        LoginRepository.notifyNetworkError(callback);
    }
}
