package com.calverex.goodsmodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.goodsmodule.data.bean.GoodsHomeBean;

/**
 * Retrofit callback for the second goods home request; it shares the body type with the first, but
 * failures go to a separate hook.
 */
final class GoodsHomeSecondCallback implements retrofit2.d<BaseBean<GoodsHomeBean>> {

    final GoodsRepository repository;
    final NetworkCallback handler;

    GoodsHomeSecondCallback(GoodsRepository repository, NetworkCallback handler) {
        this.repository = repository;
        this.handler = handler;
    }

    @Override
    public final void a(retrofit2.u<BaseBean<GoodsHomeBean>> response) {
        GoodsRepository.handleResponse(response.c(), handler);
    }

    @Override
    public final void a(Throwable tr) {
        GoodsRepository.onGoodsHomeSecondFailure(handler);
    }
}
