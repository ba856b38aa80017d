/*
 * Ends the GoodsRepository.receiveCoupon request, whose payload is a plain String. The reply body
 * goes to GoodsRepository.handleResponse, and a transport failure goes to
 * GoodsRepository.notifyFailure.
 */
package com.calverex.goodsmodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;

import retrofit2.Callback;
import retrofit2.Response;

final class ReceiveCouponCallback implements Callback<BaseBean<String>> {

    final GoodsRepository repository;
    final NetworkCallback callback;

    ReceiveCouponCallback(GoodsRepository repository, NetworkCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public final void onResponse(retrofit2.Call<BaseBean<String>> call, Response<BaseBean<String>> response) {
        // Every HTTP status lands here; body() is null unless the status is 2xx.
        GoodsRepository.handleResponse(response.body(), callback);
    }

    @Override
    public final void onFailure(retrofit2.Call<BaseBean<String>> call, Throwable t) {
        GoodsRepository.notifyFailure(callback);
    }

}
