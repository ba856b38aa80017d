package com.calverex.ordermodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.bean.CommentBean;
import com.calverex.common.network.NetworkCallback;

import retrofit2.d;
import retrofit2.u;

/**
 * Routes the recommend list response body to the shared handler and any transport failure to the
 * network error path.
 */
final class CommentCallback implements d<BaseBean<CommentBean>> {
    final OrderDataManager outer;
    final NetworkCallback callback;

    CommentCallback(OrderDataManager outer, NetworkCallback callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public final void a(u<BaseBean<CommentBean>> response) {
        OrderDataManager.handleResponse(response.c(), callback);
    }

    @Override
    public final void a(Throwable t) {
        OrderDataManager.notifyNetworkError(callback);
    }
}
