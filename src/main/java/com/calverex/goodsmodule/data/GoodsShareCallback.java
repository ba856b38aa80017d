/*
 * Routes a Retrofit result typed BaseBean<GoodsShareBean> to the NetworkCallback held since
 * construction: replies via GoodsRepository.handleResponse, failures via
 * GoodsRepository.notifyFailure.
 */
package com.calverex.goodsmodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.goodsmodule.data.bean.GoodsShareBean;

final class GoodsShareCallback implements retrofit2.Callback<BaseBean<GoodsShareBean>> {

    final GoodsRepository repository;
    final NetworkCallback handler;

    GoodsShareCallback(GoodsRepository repository, NetworkCallback handler) {
        this.repository = repository;
        this.handler = handler;
    }

    @Override
    public final void onResponse(retrofit2.Call<BaseBean<GoodsShareBean>> call, retrofit2.Response<BaseBean<GoodsShareBean>> response) {
        // body() is null when the HTTP status is not 2xx.
        GoodsRepository.handleResponse(response.body(), handler);
    }

    @Override
    public final void onFailure(retrofit2.Call<BaseBean<GoodsShareBean>> call, Throwable tr) {
        // Triggered by I/O or conversion errors; the Throwable is ignored.
        GoodsRepository.notifyFailure(handler);
    }
}
