/*
 * Bridges a Retrofit call that returns order details to a NetworkCallback listener through static
 * helpers on OrderDataManager. Any HTTP reply hands only its body to handleResponse. A transport
 * or conversion failure calls notifyNetworkError, and the Throwable is not passed on.
 */
package com.calverex.ordermodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.ordermodule.data.bean.OrderDetailsBean;

final class OrderDetailsCallback implements retrofit2.Callback<BaseBean<OrderDetailsBean>> {
    final com.calverex.ordermodule.data.OrderDataManager presenter;
    final com.calverex.common.network.NetworkCallback listener;


    OrderDetailsCallback(com.calverex.ordermodule.data.OrderDataManager presenter, com.calverex.common.network.NetworkCallback listener) {
        this.presenter = presenter;
        this.listener = listener;

    }

    @Override
    public final void onResponse(retrofit2.Call<BaseBean<OrderDetailsBean>> call, retrofit2.Response<BaseBean<OrderDetailsBean>> response) {
        // Retrofit calls onResponse for non-2xx replies too, and body() is null for them, so
        // handleResponse can receive null here.
        com.calverex.ordermodule.data.OrderDataManager.handleResponse(response.body(), this.listener);
    }

    @Override
    public final void onFailure(retrofit2.Call<BaseBean<OrderDetailsBean>> call, Throwable t) {
        OrderDataManager.notifyNetworkError(this.listener);
    }
}
