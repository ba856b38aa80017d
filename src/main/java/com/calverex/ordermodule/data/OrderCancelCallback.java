/*
 * Adapts a Retrofit callback for a request whose body is a BaseBean wrapping a String. Both
 * outcomes go to static helpers on OrderDataManager, together with the NetworkCallback this
 * instance was built with.
 */
package com.calverex.ordermodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Routes the string result of the cancel request to the shared handler and any transport failure
 * to the network error path.
 */
final class OrderCancelCallback implements Callback<BaseBean<String>> {
    final OrderDataManager outer;
    /**
     * The listener that every outcome of this request is reported to.
     */
    final NetworkCallback callback;

    OrderCancelCallback(OrderDataManager outer, NetworkCallback callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public final void onResponse(Call<BaseBean<String>> call, Response<BaseBean<String>> response) {
        // response.body() is passed on as it is, and Retrofit gives null for a non-2xx status, so
        // handleResponse receives null in that case.
        OrderDataManager.handleResponse(response.body(), callback);
    }

    @Override
    public final void onFailure(Call<BaseBean<String>> call, Throwable t) {
        // The Throwable is dropped, and only the callback is handed on.
        OrderDataManager.notifyNetworkError(callback);
    }
}
