/*
 * Routes a Retrofit result typed BaseBean<GoodsHomeBean> to the NetworkCallback held from
 * construction, using GoodsRepository.handleResponse for replies and GoodsRepository.notifyFailure
 * for failures.
 */
package com.calverex.goodsmodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.goodsmodule.data.bean.GoodsHomeBean;

final class GoodsHomeCallback implements retrofit2.Callback<BaseBean<GoodsHomeBean>> {

    final GoodsRepository repository;
    final NetworkCallback handler;

    GoodsHomeCallback(GoodsRepository repository, NetworkCallback handler) {
        this.repository = repository;
        this.handler = handler;
    }

    @Override
    public final void onResponse(retrofit2.Call<BaseBean<GoodsHomeBean>> call, retrofit2.Response<BaseBean<GoodsHomeBean>> response) {
        // body() is null for a non-2xx reply and is passed on as is.
        GoodsRepository.handleResponse(response.body(), handler);
    }

    @Override
    public final void onFailure(retrofit2.Call<BaseBean<GoodsHomeBean>> call, Throwable tr) {
        // The failure cause is dropped before notifying.
        GoodsRepository.notifyFailure(handler);
    }
}
