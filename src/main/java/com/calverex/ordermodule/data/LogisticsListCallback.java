package com.calverex.ordermodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.ordermodule.data.bean.LogisticsInfoBean;

import java.util.List;

import retrofit2.d;
import retrofit2.u;

/**
 * Routes the waybill list from either the regular or the tradition endpoint to the shared handler;
 * any transport failure goes to the network error path.
 */
final class LogisticsListCallback implements d<BaseBean<List<LogisticsInfoBean>>> {
    final OrderDataManager outer;
    final NetworkCallback callback;

    LogisticsListCallback(OrderDataManager outer, NetworkCallback callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public final void a(u<BaseBean<List<LogisticsInfoBean>>> response) {
        OrderDataManager.handleResponse(response.c(), callback);
    }

    @Override
    public final void a(Throwable t) {
        OrderDataManager.notifyNetworkError(callback);
    }
}
