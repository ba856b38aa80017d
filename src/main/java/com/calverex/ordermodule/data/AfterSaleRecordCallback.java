package com.calverex.ordermodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.ordermodule.data.bean.AfterSaleRecordBean;

import retrofit2.d;
import retrofit2.u;

/**
 * Routes the paged after-sale apply list body to the shared handler and any transport failure to
 * the network error path.
 */
final class AfterSaleRecordCallback implements d<BaseBean<AfterSaleRecordBean>> {
    final OrderDataManager outer;
    final NetworkCallback callback;

    AfterSaleRecordCallback(OrderDataManager outer, NetworkCallback callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public final void a(u<BaseBean<AfterSaleRecordBean>> response) {
        OrderDataManager.handleResponse(response.c(), callback);
    }

    @Override
    public final void a(Throwable t) {
        OrderDataManager.notifyNetworkError(callback);
    }
}
