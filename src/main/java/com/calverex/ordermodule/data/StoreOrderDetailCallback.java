package com.calverex.ordermodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.ordermodule.data.bean.StoreOrderDetailBean;

import retrofit2.d;
import retrofit2.u;

/**
 * Routes the store manage detail response body to the shared handler and any transport failure to
 * the network error path.
 */
final class StoreOrderDetailCallback implements d<BaseBean<StoreOrderDetailBean>> {
    final OrderDataManager outer;
    final NetworkCallback callback;

    StoreOrderDetailCallback(OrderDataManager outer, NetworkCallback callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public final void a(u<BaseBean<StoreOrderDetailBean>> response) {
        OrderDataManager.handleResponse(response.c(), callback);
    }

    @Override
    public final void a(Throwable t) {
        OrderDataManager.notifyNetworkError(callback);
    }
}
