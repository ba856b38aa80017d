/*
 * Relays the reply to a store order detail request, typed as BaseBean<StoreOrderDetailBean>, to
 * the caller's NetworkCallback through OrderDataManager's response and failure handlers.
 */
package com.calverex.ordermodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.ordermodule.data.bean.StoreOrderDetailBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class StoreOrderDetailCallback implements Callback<BaseBean<StoreOrderDetailBean>> {
    final OrderDataManager outer;
    final NetworkCallback callback;

    StoreOrderDetailCallback(OrderDataManager outer, NetworkCallback callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public final void onResponse(Call<BaseBean<StoreOrderDetailBean>> call, Response<BaseBean<StoreOrderDetailBean>> response) {
        // handleResponse receives the parsed detail, or null when Retrofit reports a non-2xx
        // status.
        OrderDataManager.handleResponse(response.body(), callback);
    }

    @Override
    public final void onFailure(Call<BaseBean<StoreOrderDetailBean>> call, Throwable t) {
        // Transport or parse failures reach the listener without their cause.
        OrderDataManager.notifyNetworkError(callback);
    }
}
