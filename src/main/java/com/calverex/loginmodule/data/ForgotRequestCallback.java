/*
 * Adapts the Retrofit callback for the password-reset request. A received response goes to
 * LoginRepository.handleResponse with the caller's NetworkCallback, and a transport failure goes
 * to notifyNetworkError instead.
 */
package com.calverex.loginmodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class ForgotRequestCallback implements Callback<BaseBean<String>> {
    final LoginRepository repository;
    final NetworkCallback callback;

    ForgotRequestCallback(LoginRepository repository, NetworkCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<BaseBean<String>> call, Response<BaseBean<String>> response) {
        // Retrofit's body() is null for non-2xx replies; handleResponse receives that null
        // unchanged.
        LoginRepository.handleResponse(response.body(), callback);
    }

    @Override
    public void onFailure(Call<BaseBean<String>> call, Throwable t) {
        LoginRepository.notifyNetworkError(callback);
    }
}
