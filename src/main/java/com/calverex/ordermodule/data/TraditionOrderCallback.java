/*
 * Forwards the outcome of a Retrofit call that returns TraditionOrderBean to a NetworkCallback
 * listener through OrderDataManager's static helpers. onResponse runs for any HTTP reply,
 * including non-2xx ones, whose body Retrofit reports as null. onFailure reports I/O or conversion
 * errors through notifyNetworkError and drops the Throwable.
 */
package com.calverex.ordermodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.ordermodule.data.bean.TraditionOrderBean;

final class TraditionOrderCallback implements retrofit2.Callback<BaseBean<TraditionOrderBean>> {
    final com.calverex.ordermodule.data.OrderDataManager presenter;
    final com.calverex.common.network.NetworkCallback listener;

    TraditionOrderCallback(com.calverex.ordermodule.data.OrderDataManager presenter, com.calverex.common.network.NetworkCallback listener) {
        this.presenter = presenter;
        this.listener = listener;
    }

    @Override
    public final void onResponse(retrofit2.Call<BaseBean<TraditionOrderBean>> call, retrofit2.Response<BaseBean<TraditionOrderBean>> response) {
        // Only the response body goes to handleResponse, so a null body is passed through as is.
        com.calverex.ordermodule.data.OrderDataManager.handleResponse(response.body(), this.listener);
    }

    @Override
    public final void onFailure(retrofit2.Call<BaseBean<TraditionOrderBean>> call, Throwable t) {
        // Non-2xx replies never reach this method; only transport or conversion errors do.
        OrderDataManager.notifyNetworkError(this.listener);
    }
}
