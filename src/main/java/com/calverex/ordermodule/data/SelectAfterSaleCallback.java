/*
 * Relays the reply to an after-sale goods selection request, typed as
 * BaseBean<SelectAfterSaleBean>, to the caller's NetworkCallback via OrderDataManager's response
 * and failure handlers.
 */
package com.calverex.ordermodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.ordermodule.data.bean.SelectAfterSaleBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class SelectAfterSaleCallback implements Callback<BaseBean<SelectAfterSaleBean>> {
    final OrderDataManager outer;
    final NetworkCallback callback;

    SelectAfterSaleCallback(OrderDataManager outer, NetworkCallback callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public final void onResponse(Call<BaseBean<SelectAfterSaleBean>> call, Response<BaseBean<SelectAfterSaleBean>> response) {
        // The parsed body, or null for an unsuccessful HTTP status, is passed straight to
        // handleResponse.
        OrderDataManager.handleResponse(response.body(), callback);
    }

    @Override
    public final void onFailure(Call<BaseBean<SelectAfterSaleBean>> call, Throwable t) {
        // Transport failures are reported without the Throwable.
        OrderDataManager.notifyNetworkError(callback);
    }
}
