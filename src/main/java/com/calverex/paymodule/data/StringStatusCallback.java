/*
 * Callback for calls whose payload is a BaseBean<String>. A response is passed to
 * PurchaseRepository.handleResponse and a failure to notifyNetworkError, both with the stored
 * NetworkCallback.
 */
package com.calverex.paymodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class StringStatusCallback implements Callback<BaseBean<String>> {
    final NetworkCallback callback;
    final PurchaseRepository repository;

    StringStatusCallback(PurchaseRepository repo, NetworkCallback cb) {
        repository = repo;
        callback = cb;
    }

    @Override
    public final void onResponse(Call<BaseBean<String>> call, Response<BaseBean<String>> resp) {
        // A failed HTTP status yields a null body here, and that null is passed on without any
        // check.
        BaseBean<String> body = resp.body();
        PurchaseRepository.handleResponse(body, callback);
    }

    @Override
    public final void onFailure(Call<BaseBean<String>> call, Throwable t) {
        PurchaseRepository.notifyNetworkError(callback);
    }
}
