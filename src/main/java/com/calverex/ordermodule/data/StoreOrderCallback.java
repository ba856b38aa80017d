/*
 * Delivers the reply to a paged store order list request, typed as BaseBean<StoreOrderBean>, to
 * the caller's NetworkCallback through OrderDataManager's shared handlers.
 */
package com.calverex.ordermodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.ordermodule.data.bean.StoreOrderBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class StoreOrderCallback implements Callback<BaseBean<StoreOrderBean>> {
    final OrderDataManager outer;
    final NetworkCallback callback;

    StoreOrderCallback(OrderDataManager outer, NetworkCallback callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public final void onResponse(Call<BaseBean<StoreOrderBean>> call, Response<BaseBean<StoreOrderBean>> response) {
        // An unsuccessful HTTP status arrives here as a null body and is forwarded unchanged.
        OrderDataManager.handleResponse(response.body(), callback);
    }

    @Override
    public final void onFailure(Call<BaseBean<StoreOrderBean>> call, Throwable t) {
        // Only the generic network-error path runs; the Throwable is discarded.
        OrderDataManager.notifyNetworkError(callback);
    }
}
