/*
 * Same routing as GoodsHomeCallback for a BaseBean<GoodsHomeBean> result: replies go to
 * GoodsRepository.handleResponse, failures to GoodsRepository.notifyFailure, each with the stored
 * NetworkCallback.
 */
package com.calverex.goodsmodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.goodsmodule.data.bean.GoodsHomeBean;

final class GoodsHomeSecondCallback implements retrofit2.Callback<BaseBean<GoodsHomeBean>> {

    final GoodsRepository repository;
    final NetworkCallback handler;

    GoodsHomeSecondCallback(GoodsRepository repository, NetworkCallback handler) {
        this.repository = repository;
        this.handler = handler;
    }

    @Override
    public final void onResponse(retrofit2.Call<BaseBean<GoodsHomeBean>> call, retrofit2.Response<BaseBean<GoodsHomeBean>> response) {
        // For a non-2xx status Retrofit gives a null body() here.
        GoodsRepository.handleResponse(response.body(), handler);
    }

    @Override
    public final void onFailure(retrofit2.Call<BaseBean<GoodsHomeBean>> call, Throwable tr) {
        // Called on transport or conversion errors; the Throwable is not forwarded.
        GoodsRepository.notifyFailure(handler);
    }
}
