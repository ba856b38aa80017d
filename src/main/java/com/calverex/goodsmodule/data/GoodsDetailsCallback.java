/*
 * Delivers the outcome of GoodsRepository.getGoodsDetails to the caller's NetworkCallback. A reply
 * body goes to GoodsRepository.handleResponse, and a transport failure goes to
 * GoodsRepository.notifyFailure.
 */
package com.calverex.goodsmodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.bean.GoodsDetailsBean;
import com.calverex.common.network.NetworkCallback;

import retrofit2.Callback;
import retrofit2.Response;

final class GoodsDetailsCallback implements Callback<BaseBean<GoodsDetailsBean>> {

    final GoodsRepository repository;
    final NetworkCallback callback;

    GoodsDetailsCallback(GoodsRepository repository, NetworkCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public final void onResponse(retrofit2.Call<BaseBean<GoodsDetailsBean>> call, Response<BaseBean<GoodsDetailsBean>> response) {
        GoodsRepository.handleResponse(response.body(), callback);
    }

    @Override
    public final void onFailure(retrofit2.Call<BaseBean<GoodsDetailsBean>> call, Throwable t) {
        // Runs when Retrofit produced no response at all, for example a network error or a body
        // that could not be converted; the cause is dropped.
        GoodsRepository.notifyFailure(callback);
    }

}
