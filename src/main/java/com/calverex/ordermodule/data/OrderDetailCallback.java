package com.calverex.ordermodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.RequestCallback;
import com.calverex.ordermodule.data.bean.OrderDetailBean;

import retrofit2.Callback;
import retrofit2.Response;

/**
 * This bridges the order-detail response into RequestCallback, with a failure handler dedicated to
 * order detail.
 */
final class OrderDetailCallback implements Callback<BaseBean<OrderDetailBean>> {

    final OrderDataManager owner;
    final RequestCallback callback;

    OrderDetailCallback(OrderDataManager owner, RequestCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onResponse(Response<BaseBean<OrderDetailBean>> response) {
        // body() is null on error status, and that null is passed through to handleResponse.
        OrderDataManager.handleResponse(response.body(), callback);
    }

    @Override
    public final void onFailure(Throwable t) {
        OrderDataManager.onOrderDetailFailure(callback);
    }

}
