/*
 * Hands the reply to an after-sale application request, typed as BaseBean<ApplyAfterSaleBean>, to
 * the caller's NetworkCallback by way of OrderDataManager's shared handlers.
 */
package com.calverex.ordermodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.ordermodule.data.bean.ApplyAfterSaleBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class ApplyAfterSaleCallback implements Callback<BaseBean<ApplyAfterSaleBean>> {
    final OrderDataManager outer;
    final NetworkCallback callback;

    ApplyAfterSaleCallback(OrderDataManager outer, NetworkCallback callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public final void onResponse(Call<BaseBean<ApplyAfterSaleBean>> call, Response<BaseBean<ApplyAfterSaleBean>> response) {
        // The parsed body, or null when the HTTP status is not successful, goes straight to
        // handleResponse.
        OrderDataManager.handleResponse(response.body(), callback);
    }

    @Override
    public final void onFailure(Call<BaseBean<ApplyAfterSaleBean>> call, Throwable t) {
        // Transport or parse failures end here, and the Throwable itself is discarded.
        OrderDataManager.notifyNetworkError(callback);
    }
}
