/*
 * Completes a Retrofit call typed BaseBean<OrderDetailBean>, the type getOrderDetail returns, by
 * forwarding to OrderDataManager's static helpers so the NetworkCallback is reached through one
 * path.
 */
package com.calverex.ordermodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.ordermodule.data.bean.OrderDetailBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * This bridges the order-detail response into NetworkCallback, with a failure handler dedicated to
 * order detail.
 */
final class OrderDetailCallback implements Callback<BaseBean<OrderDetailBean>> {

    final OrderDataManager owner;
    final NetworkCallback callback;

    OrderDetailCallback(OrderDataManager owner, NetworkCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onResponse(Call<BaseBean<OrderDetailBean>> call, Response<BaseBean<OrderDetailBean>> response) {
        // Retrofit calls this for every HTTP reply. For a non-2xx status, body() is null, and
        // handleResponse receives that null.
        OrderDataManager.handleResponse(response.body(), callback);
    }

    @Override
    public final void onFailure(Call<BaseBean<OrderDetailBean>> call, Throwable t) {
        OrderDataManager.notifyNetworkError(callback);
    }

}
