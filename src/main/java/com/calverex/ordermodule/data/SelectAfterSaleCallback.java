package com.calverex.ordermodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.ordermodule.data.bean.SelectAfterSaleBean;

import retrofit2.d;
import retrofit2.u;

/**
 * Routes the after-sale goods list response body to the shared handler and any transport failure
 * to the network error path.
 */
final class SelectAfterSaleCallback implements d<BaseBean<SelectAfterSaleBean>> {
    final OrderDataManager outer;
    final NetworkCallback callback;

    SelectAfterSaleCallback(OrderDataManager outer, NetworkCallback callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public final void a(u<BaseBean<SelectAfterSaleBean>> response) {
        OrderDataManager.handleResponse(response.c(), callback);
    }

    @Override
    public final void a(Throwable t) {
        OrderDataManager.notifyNetworkError(callback);
    }
}
