package com.calverex.ordermodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.ordermodule.data.bean.EvaluateBean;

import java.util.List;

import retrofit2.d;
import retrofit2.u;

/**
 * Routes the list of items available for review to the shared handler; any transport failure goes
 * to the network error path.
 */
final class EvaluateListCallback implements d<BaseBean<List<EvaluateBean>>> {
    final OrderDataManager outer;
    final NetworkCallback callback;

    EvaluateListCallback(OrderDataManager outer, NetworkCallback callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public final void a(u<BaseBean<List<EvaluateBean>>> response) {
        OrderDataManager.handleResponse(response.c(), callback);
    }

    @Override
    public final void a(Throwable t) {
        OrderDataManager.notifyNetworkError(callback);
    }
}
