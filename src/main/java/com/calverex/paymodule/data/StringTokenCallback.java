/*
 * Retrofit callback for a BaseBean<String> call. The body goes to
 * PurchaseRepository.handleResponse, and a network or conversion failure goes to
 * notifyNetworkError, with the same NetworkCallback either way.
 */
package com.calverex.paymodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class StringTokenCallback implements Callback<BaseBean<String>> {
    final NetworkCallback callback;
    final PurchaseRepository repository;

    StringTokenCallback(PurchaseRepository repo, NetworkCallback cb) {
        repository = repo;
        callback = cb;
    }

    @Override
    public final void onResponse(Call<BaseBean<String>> call, Response<BaseBean<String>> resp) {
        // Only successful statuses carry a parsed body; otherwise null is what handleResponse
        // receives.
        BaseBean<String> body = resp.body();
        PurchaseRepository.handleResponse(body, callback);
    }

    @Override
    public final void onFailure(Call<BaseBean<String>> call, Throwable t) {
        PurchaseRepository.notifyNetworkError(callback);
    }
}
