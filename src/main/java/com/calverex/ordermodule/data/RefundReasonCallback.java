/*
 * Finishes the getRefundReasons call, typed BaseBean<RefundReasonListBean>, by sending its outcome
 * through OrderDataManager's static helpers with the NetworkCallback stored in the constructor.
 */
package com.calverex.ordermodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.ordermodule.data.bean.RefundReasonListBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * This bridges the refund-reason list response into NetworkCallback. Transport errors go to the
 * refund-reason failure handler.
 */
final class RefundReasonCallback implements Callback<BaseBean<RefundReasonListBean>> {

    final OrderDataManager owner;
    final NetworkCallback callback;

    RefundReasonCallback(OrderDataManager owner, NetworkCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onResponse(Call<BaseBean<RefundReasonListBean>> call, Response<BaseBean<RefundReasonListBean>> response) {
        // Retrofit invokes this for every HTTP reply, so server error statuses arrive here with a
        // null body rather than going to onFailure.
        OrderDataManager.handleResponse(response.body(), callback);
    }

    @Override
    public final void onFailure(Call<BaseBean<RefundReasonListBean>> call, Throwable t) {
        // Only the callback reaches notifyNetworkError; the Throwable describing the failure is
        // dropped.
        OrderDataManager.notifyNetworkError(callback);
    }

}
