/*
 * Forwards the reply to a review-item list request, typed as BaseBean<List<EvaluateBean>>, to the
 * caller's NetworkCallback through OrderDataManager's shared handlers.
 */
package com.calverex.ordermodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.ordermodule.data.bean.EvaluateBean;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class EvaluateListCallback implements Callback<BaseBean<List<EvaluateBean>>> {
    final OrderDataManager outer;
    final NetworkCallback callback;

    EvaluateListCallback(OrderDataManager outer, NetworkCallback callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public final void onResponse(Call<BaseBean<List<EvaluateBean>>> call, Response<BaseBean<List<EvaluateBean>>> response) {
        // handleResponse receives the parsed list wrapper, or null if Retrofit got a non-2xx
        // status.
        OrderDataManager.handleResponse(response.body(), callback);
    }

    @Override
    public final void onFailure(Call<BaseBean<List<EvaluateBean>>> call, Throwable t) {
        // Transport failures go to the generic network-error path without their Throwable.
        OrderDataManager.notifyNetworkError(callback);
    }
}
