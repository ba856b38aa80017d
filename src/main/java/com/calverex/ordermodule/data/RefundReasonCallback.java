package com.calverex.ordermodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.RequestCallback;
import com.calverex.ordermodule.data.bean.RefundReasonListBean;

import retrofit2.Callback;
import retrofit2.Response;

/**
 * This bridges the refund-reason list response into RequestCallback. Transport errors go to the
 * refund-reason failure handler.
 */
final class RefundReasonCallback implements Callback<BaseBean<RefundReasonListBean>> {

    final OrderDataManager owner;
    final RequestCallback callback;

    RefundReasonCallback(OrderDataManager owner, RequestCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onResponse(Response<BaseBean<RefundReasonListBean>> response) {
        // body() is null when the HTTP status is not successful, and that null reaches
        // handleResponse.
        OrderDataManager.handleResponse(response.body(), callback);
    }

    @Override
    public final void onFailure(Throwable t) {
        OrderDataManager.onRefundReasonFailure(callback);
    }

}
