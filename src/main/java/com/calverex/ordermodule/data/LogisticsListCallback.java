/*
 * Relays the waybill list reply for either order kind, typed as BaseBean<List<LogisticsInfoBean>>,
 * to the caller's NetworkCallback via OrderDataManager's shared handlers.
 */
package com.calverex.ordermodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.ordermodule.data.bean.LogisticsInfoBean;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class LogisticsListCallback implements Callback<BaseBean<List<LogisticsInfoBean>>> {
    final OrderDataManager outer;
    final NetworkCallback callback;

    LogisticsListCallback(OrderDataManager outer, NetworkCallback callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public final void onResponse(Call<BaseBean<List<LogisticsInfoBean>>> call, Response<BaseBean<List<LogisticsInfoBean>>> response) {
        // Both waybill endpoints end up here, so handleResponse treats their bodies alike,
        // including null for a non-2xx status.
        OrderDataManager.handleResponse(response.body(), callback);
    }

    @Override
    public final void onFailure(Call<BaseBean<List<LogisticsInfoBean>>> call, Throwable t) {
        // The Throwable is discarded; only the generic network-error path runs.
        OrderDataManager.notifyNetworkError(callback);
    }
}
