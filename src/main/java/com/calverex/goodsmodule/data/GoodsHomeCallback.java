package com.calverex.goodsmodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.goodsmodule.data.bean.GoodsHomeBean;

/**
 * Adapts a Retrofit callback for the goods home request: every response body goes to the shared
 * response handler, and a transport failure goes to its own failure hook.
 */
final class GoodsHomeCallback implements retrofit2.d<BaseBean<GoodsHomeBean>> {

    final GoodsRepository repository;
    final NetworkCallback handler;

    GoodsHomeCallback(GoodsRepository repository, NetworkCallback handler) {
        this.repository = repository;
        this.handler = handler;
    }

    @Override
    public final void a(retrofit2.u<BaseBean<GoodsHomeBean>> response) {
        GoodsRepository.handleResponse(response.c(), handler);
    }

    @Override
    public final void a(Throwable tr) {
        GoodsRepository.onGoodsHomeFailure(handler);
    }
}
