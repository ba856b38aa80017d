/*
 * Adapts the Retrofit callback for the profile request. Any received response body, including a
 * null one from an HTTP error, goes to LoginRepository.handleResponse. A failure to reach the
 * server, where no response exists, goes to notifyNetworkError.
 */
package com.calverex.loginmodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.loginmodule.data.bean.InforBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class InfoRequestCallback implements Callback<BaseBean<InforBean>> {
    final LoginRepository repository;
    final NetworkCallback callback;

    InfoRequestCallback(LoginRepository repository, NetworkCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<BaseBean<InforBean>> call, Response<BaseBean<InforBean>> response) {
        LoginRepository.handleResponse(response.body(), callback);
    }

    @Override
    public void onFailure(Call<BaseBean<InforBean>> call, Throwable t) {
        // The Throwable is not passed on, so the caller's callback never sees the cause of the
        // failure.
        LoginRepository.notifyNetworkError(callback);
    }
}
