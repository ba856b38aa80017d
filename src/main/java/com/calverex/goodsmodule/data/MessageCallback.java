/*
 * Routes a Retrofit result typed BaseBean<MessageBean> to the stored NetworkCallback: replies to
 * GoodsRepository.handleResponse, failures to GoodsRepository.notifyFailure.
 */
package com.calverex.goodsmodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;

final class MessageCallback implements retrofit2.Callback<BaseBean<MessageBean>> {

    final GoodsRepository repository;
    final NetworkCallback handler;

    MessageCallback(GoodsRepository repository, NetworkCallback handler) {
        this.repository = repository;
        this.handler = handler;
    }

    @Override
    public final void onResponse(retrofit2.Call<BaseBean<MessageBean>> call, retrofit2.Response<BaseBean<MessageBean>> response) {
        // For a non-2xx status body() is null and passed on unchanged.
        GoodsRepository.handleResponse(response.body(), handler);
    }

    @Override
    public final void onFailure(retrofit2.Call<BaseBean<MessageBean>> call, Throwable tr) {
        // Network or parsing error; the Throwable is not used.
        GoodsRepository.notifyFailure(handler);
    }
}
