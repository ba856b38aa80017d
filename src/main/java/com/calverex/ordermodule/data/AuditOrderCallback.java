/*
 * Routes the reply to an audit-detail request, typed as BaseBean<AuditOrderBean>, into
 * OrderDataManager's shared handlers, which report to the caller's NetworkCallback.
 */
package com.calverex.ordermodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.ordermodule.data.bean.AuditOrderBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class AuditOrderCallback implements Callback<BaseBean<AuditOrderBean>> {
    final OrderDataManager outer;
    final NetworkCallback callback;

    AuditOrderCallback(OrderDataManager outer, NetworkCallback callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public final void onResponse(Call<BaseBean<AuditOrderBean>> call, Response<BaseBean<AuditOrderBean>> response) {
        // body() is null for an unsuccessful HTTP status, and handleResponse receives that null as
        // is.
        OrderDataManager.handleResponse(response.body(), callback);
    }

    @Override
    public final void onFailure(Call<BaseBean<AuditOrderBean>> call, Throwable t) {
        // The listener is told only that the request failed, not why.
        OrderDataManager.notifyNetworkError(callback);
    }
}
