package com.calverex.ordermodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.RequestCallback;
import com.calverex.ordermodule.data.bean.AppendStockBean;

import retrofit2.Callback;
import retrofit2.Response;

/**
 * This bridges the appendStock response into RequestCallback. Network failures take the
 * append-stock failure path instead of the shared string one.
 */
final class AppendStockResultCallback implements Callback<BaseBean<AppendStockBean>> {

    final OrderDataManager owner;
    final RequestCallback callback;

    AppendStockResultCallback(OrderDataManager owner, RequestCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onResponse(Response<BaseBean<AppendStockBean>> response) {
        // body() is null on HTTP error status, and that null is passed straight to handleResponse.
        OrderDataManager.handleResponse(response.body(), callback);
    }

    @Override
    public final void onFailure(Throwable t) {
        OrderDataManager.onAppendStockFailure(callback);
    }

}
