package com.calverex.ordermodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.ordermodule.data.bean.AfterSaleDetailBean;

import retrofit2.d;
import retrofit2.u;

/**
 * Routes the after-sale detail response body to the shared handler and any transport failure to
 * the network error path.
 */
final class AfterSaleDetailCallback implements d<BaseBean<AfterSaleDetailBean>> {
    final OrderDataManager outer;
    final NetworkCallback callback;

    AfterSaleDetailCallback(OrderDataManager outer, NetworkCallback callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public final void a(u<BaseBean<AfterSaleDetailBean>> response) {
        OrderDataManager.handleResponse(response.c(), callback);
    }

    @Override
    public final void a(Throwable t) {
        OrderDataManager.notifyNetworkError(callback);
    }
}
