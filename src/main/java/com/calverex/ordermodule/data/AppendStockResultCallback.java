/*
 * Adapts Retrofit's callback for the appendStock call in OrderApi. A received reply's body goes to
 * OrderDataManager.handleResponse, and a failed call goes to notifyNetworkError; both are given
 * the NetworkCallback stored at construction.
 */
package com.calverex.ordermodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.ordermodule.data.bean.AppendStockBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * This bridges the appendStock response into NetworkCallback. Network failures take the
 * append-stock failure path instead of the shared string one.
 */
final class AppendStockResultCallback implements Callback<BaseBean<AppendStockBean>> {

    final OrderDataManager owner;
    final NetworkCallback callback;

    AppendStockResultCallback(OrderDataManager owner, NetworkCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onResponse(Call<BaseBean<AppendStockBean>> call, Response<BaseBean<AppendStockBean>> response) {
        OrderDataManager.handleResponse(response.body(), callback);
    }

    @Override
    public final void onFailure(Call<BaseBean<AppendStockBean>> call, Throwable t) {
        // The Throwable is not passed along, so the NetworkCallback learns that the request failed
        // but not why.
        OrderDataManager.notifyNetworkError(callback);
    }

}
