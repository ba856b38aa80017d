/*
 * Routes a Retrofit result typed BaseBean<GoodsPartsBean> to the stored NetworkCallback, via
 * GoodsRepository.handleResponse for replies and GoodsRepository.notifyFailure when the call
 * fails.
 */
package com.calverex.goodsmodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.goodsmodule.data.bean.GoodsPartsBean;

final class GoodsPartsCallback implements retrofit2.Callback<BaseBean<GoodsPartsBean>> {

    final GoodsRepository repository;
    final NetworkCallback handler;

    GoodsPartsCallback(GoodsRepository repository, NetworkCallback handler) {
        this.repository = repository;
        this.handler = handler;
    }

    @Override
    public final void onResponse(retrofit2.Call<BaseBean<GoodsPartsBean>> call, retrofit2.Response<BaseBean<GoodsPartsBean>> response) {
        // A non-2xx reply also lands here, with body() null.
        GoodsRepository.handleResponse(response.body(), handler);
    }

    @Override
    public final void onFailure(retrofit2.Call<BaseBean<GoodsPartsBean>> call, Throwable tr) {
        // Network or parsing failure; only the handler is passed, not the cause.
        GoodsRepository.notifyFailure(handler);
    }
}
