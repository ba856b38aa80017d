/*
 * Completes the getShippingItems call, typed BaseBean<OrderSendBean>, by handing its body or its
 * failure to OrderDataManager's static helpers together with the NetworkCallback supplied at
 * construction.
 */
package com.calverex.ordermodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.ordermodule.data.bean.OrderSendBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * This bridges the shipping-items response into NetworkCallback, with its own failure routing for
 * order-send requests.
 */
final class OrderSendResultCallback implements Callback<BaseBean<OrderSendBean>> {

    final OrderDataManager owner;
    final NetworkCallback callback;

    OrderSendResultCallback(OrderDataManager owner, NetworkCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onResponse(Call<BaseBean<OrderSendBean>> call, Response<BaseBean<OrderSendBean>> response) {
        OrderDataManager.handleResponse(response.body(), callback);
    }

    @Override
    public final void onFailure(Call<BaseBean<OrderSendBean>> call, Throwable t) {
        // The cause in t is discarded and notifyNetworkError receives only the callback, so the
        // caller cannot tell a timeout from a conversion failure.
        OrderDataManager.notifyNetworkError(callback);
    }

}
