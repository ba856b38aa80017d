/*
 * Routes the result of a Retrofit call that returns PayDataBean to a NetworkCallback listener
 * through OrderDataManager's static helpers. onResponse runs for every HTTP reply, including
 * non-2xx ones. onFailure covers I/O or conversion failures and reports them through
 * notifyNetworkError, without the cause.
 */
package com.calverex.ordermodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.bean.PayDataBean;

final class PayDataCallback implements retrofit2.Callback<BaseBean<PayDataBean>> {
    final com.calverex.ordermodule.data.OrderDataManager presenter;
    final com.calverex.common.network.NetworkCallback listener;


    PayDataCallback(com.calverex.ordermodule.data.OrderDataManager presenter, com.calverex.common.network.NetworkCallback listener) {
        this.presenter = presenter;
        this.listener = listener;

    }

    @Override
    public final void onResponse(retrofit2.Call<BaseBean<PayDataBean>> call, retrofit2.Response<BaseBean<PayDataBean>> response) {
        // The body alone goes to handleResponse; a null body is passed through unchanged.
        com.calverex.ordermodule.data.OrderDataManager.handleResponse(response.body(), this.listener);
    }

    @Override
    public final void onFailure(retrofit2.Call<BaseBean<PayDataBean>> call, Throwable t) {
        // The Throwable is dropped, so the listener cannot tell a timeout from a parse failure.
        OrderDataManager.notifyNetworkError(this.listener);
    }
}
