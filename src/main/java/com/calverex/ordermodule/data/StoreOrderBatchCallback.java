package com.calverex.ordermodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.ordermodule.data.bean.StoreOrderBean;

import retrofit2.d;
import retrofit2.u;

/**
 * Routes the store manage search response body to the shared handler and any transport failure to
 * the network error path.
 */
final class StoreOrderBatchCallback implements d<BaseBean<StoreOrderBean>> {
    final OrderDataManager outer;
    final NetworkCallback callback;

    StoreOrderBatchCallback(OrderDataManager outer, NetworkCallback callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public final void a(u<BaseBean<StoreOrderBean>> response) {
        OrderDataManager.handleResponse(response.c(), callback);
    }

    @Override
    public final void a(Throwable t) {
        OrderDataManager.notifyNetworkError(callback);
    }
}
