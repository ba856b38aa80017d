package com.calverex.ordermodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.bean.IdBean;
import com.calverex.common.network.NetworkCallback;

import retrofit2.d;
import retrofit2.u;

/**
 * Routes the id returned by the after-sale apply request to the shared handler; any transport
 * failure goes to the network error path.
 */
final class IdCallback implements d<BaseBean<IdBean>> {
    final OrderDataManager outer;
    final NetworkCallback callback;

    IdCallback(OrderDataManager outer, NetworkCallback callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public final void a(u<BaseBean<IdBean>> response) {
        OrderDataManager.handleResponse(response.c(), callback);
    }

    @Override
    public final void a(Throwable t) {
        OrderDataManager.notifyNetworkError(callback);
    }
}
