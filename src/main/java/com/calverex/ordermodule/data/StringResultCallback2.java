package com.calverex.ordermodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;

import retrofit2.d;
import retrofit2.u;

/**
 * Routes the string result of the cancel request to the shared handler and any transport failure
 * to the network error path.
 */
final class StringResultCallback2 implements d<BaseBean<String>> {
    final OrderDataManager outer;
    final NetworkCallback callback;

    StringResultCallback2(OrderDataManager outer, NetworkCallback callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public final void a(u<BaseBean<String>> response) {
        OrderDataManager.handleResponse(response.c(), callback);
    }

    @Override
    public final void a(Throwable t) {
        OrderDataManager.notifyNetworkError(callback);
    }
}
