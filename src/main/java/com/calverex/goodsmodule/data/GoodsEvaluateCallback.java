/*
 * Routes a Retrofit result typed BaseBean<GoodsEvaluateBean> to the stored NetworkCallback:
 * replies through GoodsRepository.handleResponse, failures through GoodsRepository.notifyFailure.
 */
package com.calverex.goodsmodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.bean.GoodsEvaluateBean;
import com.calverex.common.network.NetworkCallback;

final class GoodsEvaluateCallback implements retrofit2.Callback<BaseBean<GoodsEvaluateBean>> {

    final GoodsRepository repository;
    final NetworkCallback handler;

    GoodsEvaluateCallback(GoodsRepository repository, NetworkCallback handler) {
        this.repository = repository;
        this.handler = handler;
    }

    @Override
    public final void onResponse(retrofit2.Call<BaseBean<GoodsEvaluateBean>> call, retrofit2.Response<BaseBean<GoodsEvaluateBean>> response) {
        // Any HTTP reply comes here; for a non-2xx status body() is null.
        GoodsRepository.handleResponse(response.body(), handler);
    }

    @Override
    public final void onFailure(retrofit2.Call<BaseBean<GoodsEvaluateBean>> call, Throwable tr) {
        // Network or parsing failure; the Throwable is discarded and only the handler is notified.
        GoodsRepository.notifyFailure(handler);
    }
}
