/*
 * Forwards a BaseBean<String> reply to PurchaseRepository.handleResponse, or calls
 * notifyNetworkError when the call fails. In both cases it passes along the NetworkCallback
 * supplied by the creator.
 */
package com.calverex.paymodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class StringDataCallback implements Callback<BaseBean<String>> {
    final NetworkCallback callback;
    final PurchaseRepository repository;

    StringDataCallback(PurchaseRepository repo, NetworkCallback cb) {
        repository = repo;
        callback = cb;
    }

    @Override
    public final void onResponse(Call<BaseBean<String>> call, Response<BaseBean<String>> resp) {
        // Retrofit's body() is null for unsuccessful statuses, and that null is forwarded
        // unchanged.
        BaseBean<String> body = resp.body();
        PurchaseRepository.handleResponse(body, callback);
    }

    @Override
    public final void onFailure(Call<BaseBean<String>> call, Throwable t) {
        PurchaseRepository.notifyNetworkError(callback);
    }
}
