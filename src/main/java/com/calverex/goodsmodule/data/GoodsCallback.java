/*
 * Routes a Retrofit result typed BaseBean<GoodsBean> to the stored NetworkCallback, via
 * GoodsRepository.handleResponse for replies and GoodsRepository.notifyFailure for failures.
 */
package com.calverex.goodsmodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.goodsmodule.data.bean.GoodsBean;

final class GoodsCallback implements retrofit2.Callback<BaseBean<GoodsBean>> {

    final GoodsRepository repository;
    final NetworkCallback handler;

    GoodsCallback(GoodsRepository repository, NetworkCallback handler) {
        this.repository = repository;
        this.handler = handler;
    }

    @Override
    public final void onResponse(retrofit2.Call<BaseBean<GoodsBean>> call, retrofit2.Response<BaseBean<GoodsBean>> response) {
        // Also reached for non-2xx replies, where body() is null.
        GoodsRepository.handleResponse(response.body(), handler);
    }

    @Override
    public final void onFailure(retrofit2.Call<BaseBean<GoodsBean>> call, Throwable tr) {
        // Retrofit calls this on I/O errors or conversion failures; the cause is not forwarded.
        GoodsRepository.notifyFailure(handler);
    }
}
