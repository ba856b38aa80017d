/*
 * Finishes SystemRepository.addDevice, forwarding the parsed String-typed reply to the listener
 * through handleResponse, or reporting a failed call through reportNetworkError.
 */
package com.calverex.common.api;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class DeviceCallback implements Callback<BaseBean<String>> {
    final SystemRepository repository;
    final NetworkCallback listener;

    DeviceCallback(SystemRepository repository, NetworkCallback listener) {
        this.repository = repository;
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<BaseBean<String>> call, Response<BaseBean<String>> response) {
        SystemRepository.handleResponse(response.body(), this.listener);
    }

    @Override
    public void onFailure(Call<BaseBean<String>> call, Throwable error) {
        // Retrofit calls onFailure for transport errors and conversion failures, not for HTTP
        // error statuses, which arrive in onResponse.
        SystemRepository.reportNetworkError(this.listener);
    }
}
