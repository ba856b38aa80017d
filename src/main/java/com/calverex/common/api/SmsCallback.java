/*
 * Completes SystemRepository.sendSms: whatever body Retrofit parsed goes to the listener via
 * handleResponse, and any failure to get a response becomes a network error report.
 */
package com.calverex.common.api;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class SmsCallback implements Callback<BaseBean<String>> {
    final SystemRepository repository;
    final NetworkCallback listener;

    SmsCallback(SystemRepository repository, NetworkCallback listener) {
        this.repository = repository;
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<BaseBean<String>> call, Response<BaseBean<String>> response) {
        // Both methods call static helpers on SystemRepository, so the callback works no matter
        // which singleton instance created it.
        SystemRepository.handleResponse(response.body(), this.listener);
    }

    @Override
    public void onFailure(Call<BaseBean<String>> call, Throwable error) {
        SystemRepository.reportNetworkError(this.listener);
    }
}
