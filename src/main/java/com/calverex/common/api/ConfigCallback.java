/*
 * Finishes SystemRepository.fetchConfig: a reply body goes through the shared response handler to
 * the listener, and a transport failure is reported through SystemRepository.reportNetworkError.
 */
package com.calverex.common.api;

import com.calverex.common.base.BaseBean;
import com.calverex.common.bean.ConfigBean;
import com.calverex.common.network.NetworkCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class ConfigCallback implements Callback<BaseBean<ConfigBean>> {
    final SystemRepository repository;
    final NetworkCallback listener;

    ConfigCallback(SystemRepository repository, NetworkCallback listener) {
        this.repository = repository;
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<BaseBean<ConfigBean>> call, Response<BaseBean<ConfigBean>> response) {
        // On a non-2xx status Retrofit's body() is null, and that null goes straight to
        // handleResponse.
        SystemRepository.handleResponse(response.body(), this.listener);
    }

    @Override
    public void onFailure(Call<BaseBean<ConfigBean>> call, Throwable error) {
        SystemRepository.reportNetworkError(this.listener);
    }
}
