/*
 * Routes the outcome of a Retrofit call returning BaseBean<String> to a NetworkCallback through
 * OrderDataManager's static handleResponse and notifyNetworkError.
 */
package com.calverex.ordermodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class CancelStringCallback implements Callback<BaseBean<String>> {

    final OrderDataManager owner;
    final NetworkCallback callback;

    CancelStringCallback(OrderDataManager owner, NetworkCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onResponse(Call<BaseBean<String>> call, Response<BaseBean<String>> response) {
        // Error statuses also arrive here, with body() null, because Retrofit reserves onFailure
        // for I/O and conversion errors.
        OrderDataManager.handleResponse(response.body(), callback);
    }

    @Override
    public final void onFailure(Call<BaseBean<String>> call, Throwable t) {
        OrderDataManager.notifyNetworkError(callback);
    }

}
