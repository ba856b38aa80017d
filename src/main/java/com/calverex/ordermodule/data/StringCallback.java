/*
 * Delivers a Retrofit call whose envelope carries a plain String result to a NetworkCallback
 * listener through OrderDataManager's static helpers. Any HTTP reply goes to handleResponse as its
 * body. A failure goes to notifyNetworkError, and its Throwable is not passed on.
 */
package com.calverex.ordermodule.data;

import com.calverex.common.base.BaseBean;

final class StringCallback implements retrofit2.Callback<BaseBean<String>> {
    final com.calverex.ordermodule.data.OrderDataManager presenter;
    final com.calverex.common.network.NetworkCallback listener;


    StringCallback(com.calverex.ordermodule.data.OrderDataManager presenter, com.calverex.common.network.NetworkCallback listener) {
        this.presenter = presenter;
        this.listener = listener;

    }

    @Override
    public final void onResponse(retrofit2.Call<BaseBean<String>> call, retrofit2.Response<BaseBean<String>> response) {
        // The body alone goes to handleResponse, so a null body reaches the listener path as is.
        com.calverex.ordermodule.data.OrderDataManager.handleResponse(response.body(), this.listener);
    }

    @Override
    public final void onFailure(retrofit2.Call<BaseBean<String>> call, Throwable t) {
        // Non-2xx replies do not come here; Retrofit sends them to onResponse.
        OrderDataManager.notifyNetworkError(this.listener);
    }
}
