package com.calverex.ordermodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * This adapts a Retrofit callback for BaseBean<String> responses onto NetworkCallback. Success
 * goes to the shared handler, and failure goes to the string-result path.
 */
final class StringResultCallback implements Callback<BaseBean<String>> {

    final OrderDataManager owner;
    final NetworkCallback callback;

    StringResultCallback(OrderDataManager owner, NetworkCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onResponse(Call<BaseBean<String>> call, Response<BaseBean<String>> response) {
        // body() is null for non-2xx responses, so handleResponse can receive null.
        OrderDataManager.handleResponse(response.body(), callback);
    }

    @Override
    public final void onFailure(Call<BaseBean<String>> call, Throwable t) {
        OrderDataManager.notifyNetworkError(callback);
    }

}
