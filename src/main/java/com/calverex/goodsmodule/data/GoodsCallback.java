package com.calverex.goodsmodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.goodsmodule.data.bean.GoodsBean;

/**
 * Retrofit callback for the goods list request; the response body goes to the shared handler, and
 * a transport failure reports through the goods failure hook.
 */
final class GoodsCallback implements retrofit2.d<BaseBean<GoodsBean>> {

    final GoodsRepository repository;
    final NetworkCallback handler;

    GoodsCallback(GoodsRepository repository, NetworkCallback handler) {
        this.repository = repository;
        this.handler = handler;
    }

    @Override
    public final void a(retrofit2.u<BaseBean<GoodsBean>> response) {
        GoodsRepository.handleResponse(response.c(), handler);
    }

    @Override
    public final void a(Throwable tr) {
        GoodsRepository.onGoodsFailure(handler);
    }
}
