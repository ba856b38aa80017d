package com.calverex.ordermodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.RequestCallback;
import com.calverex.ordermodule.data.bean.OrderSendBean;

import retrofit2.Callback;
import retrofit2.Response;

/**
 * This bridges the shipping-items response into RequestCallback, with its own failure routing for
 * order-send requests.
 */
final class OrderSendResultCallback implements Callback<BaseBean<OrderSendBean>> {

    final OrderDataManager owner;
    final RequestCallback callback;

    OrderSendResultCallback(OrderDataManager owner, RequestCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onResponse(Response<BaseBean<OrderSendBean>> response) {
        // On a non-2xx status body() is null, and handleResponse receives that null.
        OrderDataManager.handleResponse(response.body(), callback);
    }

    @Override
    public final void onFailure(Throwable t) {
        OrderDataManager.onOrderSendFailure(callback);
    }

}
