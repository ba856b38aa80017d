/*
 * Routes a Retrofit result typed BaseBean<IdBean> to the stored NetworkCallback, through
 * GoodsRepository.handleResponse on reply and GoodsRepository.notifyFailure on failure.
 */
package com.calverex.goodsmodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.common.bean.IdBean;

final class IdCallback implements retrofit2.Callback<BaseBean<IdBean>> {

    final GoodsRepository repository;
    final NetworkCallback handler;

    IdCallback(GoodsRepository repository, NetworkCallback handler) {
        this.repository = repository;
        this.handler = handler;
    }

    @Override
    public final void onResponse(retrofit2.Call<BaseBean<IdBean>> call, retrofit2.Response<BaseBean<IdBean>> response) {
        // Non-2xx replies reach here too, with a null body().
        GoodsRepository.handleResponse(response.body(), handler);
    }

    @Override
    public final void onFailure(retrofit2.Call<BaseBean<IdBean>> call, Throwable tr) {
        // Failure cause is dropped; only the handler is notified.
        GoodsRepository.notifyFailure(handler);
    }
}
