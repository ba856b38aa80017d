/*
 * Relays a BaseBean<String> Retrofit result to a NetworkCallback. The body, which is null on an
 * error status, goes to handleResponse, and a failed call goes to notifyNetworkError.
 */
package com.calverex.ordermodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class ReceiveStringCallback implements Callback<BaseBean<String>> {

    final OrderDataManager owner;
    final NetworkCallback callback;

    ReceiveStringCallback(OrderDataManager owner, NetworkCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onResponse(Call<BaseBean<String>> call, Response<BaseBean<String>> response) {
        OrderDataManager.handleResponse(response.body(), callback);
    }

    @Override
    public final void onFailure(Call<BaseBean<String>> call, Throwable t) {
        // Only transport or conversion errors land here, and t is not forwarded.
        OrderDataManager.notifyNetworkError(callback);
    }

}
