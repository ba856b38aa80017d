/*
 * Delivers the reply to a paged order list request, typed as BaseBean<OrderListBean>, to the
 * caller's NetworkCallback through OrderDataManager's shared handlers.
 */
package com.calverex.ordermodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.bean.OrderListBean;
import com.calverex.common.network.NetworkCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class OrderListCallback implements Callback<BaseBean<OrderListBean>> {
    final OrderDataManager outer;
    final NetworkCallback callback;

    OrderListCallback(OrderDataManager outer, NetworkCallback callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public final void onResponse(Call<BaseBean<OrderListBean>> call, Response<BaseBean<OrderListBean>> response) {
        // handleResponse gets the parsed page, or null when the HTTP status was not successful.
        OrderDataManager.handleResponse(response.body(), callback);
    }

    @Override
    public final void onFailure(Call<BaseBean<OrderListBean>> call, Throwable t) {
        // Failures reach the listener without their Throwable.
        OrderDataManager.notifyNetworkError(callback);
    }
}
