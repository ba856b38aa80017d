/*
 * Routes a Retrofit result typed BaseBean<StateBean> to the stored NetworkCallback, via
 * GoodsRepository.handleResponse for replies and GoodsRepository.notifyFailure for failed calls.
 */
package com.calverex.goodsmodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.bean.StateBean;
import com.calverex.common.network.NetworkCallback;

final class StateCallback implements retrofit2.Callback<BaseBean<StateBean>> {

    final GoodsRepository repository;
    final NetworkCallback handler;

    StateCallback(GoodsRepository repository, NetworkCallback handler) {
        this.repository = repository;
        this.handler = handler;
    }

    @Override
    public final void onResponse(retrofit2.Call<BaseBean<StateBean>> call, retrofit2.Response<BaseBean<StateBean>> response) {
        // body() is null whenever the HTTP status is not 2xx.
        GoodsRepository.handleResponse(response.body(), handler);
    }

    @Override
    public final void onFailure(retrofit2.Call<BaseBean<StateBean>> call, Throwable tr) {
        // The Throwable is dropped; only the handler reaches notifyFailure.
        GoodsRepository.notifyFailure(handler);
    }
}
