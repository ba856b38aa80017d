/*
 * Routes a Retrofit result typed BaseBean<ParamsBean> to the NetworkCallback given at
 * construction, through GoodsRepository.handleResponse for replies and
 * GoodsRepository.notifyFailure for failures.
 */
package com.calverex.goodsmodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.bean.ParamsBean;
import com.calverex.common.network.NetworkCallback;

final class ParamsCallback implements retrofit2.Callback<BaseBean<ParamsBean>> {

    final GoodsRepository repository;
    final NetworkCallback handler;

    ParamsCallback(GoodsRepository repository, NetworkCallback handler) {
        this.repository = repository;
        this.handler = handler;
    }

    @Override
    public final void onResponse(retrofit2.Call<BaseBean<ParamsBean>> call, retrofit2.Response<BaseBean<ParamsBean>> response) {
        // A non-2xx reply arrives here with body() null.
        GoodsRepository.handleResponse(response.body(), handler);
    }

    @Override
    public final void onFailure(retrofit2.Call<BaseBean<ParamsBean>> call, Throwable tr) {
        // Called on transport or conversion failure; the cause is discarded.
        GoodsRepository.notifyFailure(handler);
    }
}
