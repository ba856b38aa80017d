/*
 * Forwards the outcome of one after-sale detail request, typed as BaseBean<AfterSaleDetailBean>,
 * to the caller's NetworkCallback through OrderDataManager's shared handlers.
 */
package com.calverex.ordermodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.ordermodule.data.bean.AfterSaleDetailBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class AfterSaleDetailCallback implements Callback<BaseBean<AfterSaleDetailBean>> {
    final OrderDataManager outer;
    final NetworkCallback callback;

    AfterSaleDetailCallback(OrderDataManager outer, NetworkCallback callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public final void onResponse(Call<BaseBean<AfterSaleDetailBean>> call, Response<BaseBean<AfterSaleDetailBean>> response) {
        // Retrofit's body() is null for an unsuccessful HTTP status, and that null goes to
        // handleResponse unchanged.
        OrderDataManager.handleResponse(response.body(), callback);
    }

    @Override
    public final void onFailure(Call<BaseBean<AfterSaleDetailBean>> call, Throwable t) {
        // The Throwable is not passed on, so the listener only learns that the request failed.
        OrderDataManager.notifyNetworkError(callback);
    }
}
