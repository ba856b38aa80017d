/*
 * Adapts the Retrofit callback for the password login request. When the server answers, the parsed
 * body, which is null for HTTP error codes, goes to LoginRepository.handleResponse. When the call
 * fails with no response at all, notifyNetworkError is used instead.
 */
package com.calverex.loginmodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.loginmodule.data.bean.LoginBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class LoginRequestCallback implements Callback<BaseBean<LoginBean>> {
    final LoginRepository repository;
    /**
     * A raw NetworkCallback is stored here, so the LoginBean type the caller expects is not
     * checked on this path.
     */
    final NetworkCallback callback;

    LoginRequestCallback(LoginRepository repository, NetworkCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<BaseBean<LoginBean>> call, Response<BaseBean<LoginBean>> response) {
        LoginRepository.handleResponse(response.body(), callback);
    }

    @Override
    public void onFailure(Call<BaseBean<LoginBean>> call, Throwable t) {
        LoginRepository.notifyNetworkError(callback);
    }
}
