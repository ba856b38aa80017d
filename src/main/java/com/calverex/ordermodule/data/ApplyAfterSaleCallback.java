package com.calverex.ordermodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.ordermodule.data.bean.ApplyAfterSaleBean;

import retrofit2.d;
import retrofit2.u;

/**
 * Routes the after-sale service creation response body to the shared handler and any transport
 * failure to the network error path.
 */
final class ApplyAfterSaleCallback implements d<BaseBean<ApplyAfterSaleBean>> {
    final OrderDataManager outer;
    final NetworkCallback callback;

    ApplyAfterSaleCallback(OrderDataManager outer, NetworkCallback callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public final void a(u<BaseBean<ApplyAfterSaleBean>> response) {
        OrderDataManager.handleResponse(response.c(), callback);
    }

    @Override
    public final void a(Throwable t) {
        OrderDataManager.notifyNetworkError(callback);
    }
}
