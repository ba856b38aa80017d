package com.calverex.goodsmodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.goodsmodule.data.bean.GoodsPartsBean;

/**
 * Retrofit callback for the goods parts request; the response body goes to the shared handler and
 * a transport failure goes to the parts-specific failure hook.
 */
final class GoodsPartsCallback implements retrofit2.d<BaseBean<GoodsPartsBean>> {

    final GoodsRepository repository;
    final NetworkCallback handler;

    GoodsPartsCallback(GoodsRepository repository, NetworkCallback handler) {
        this.repository = repository;
        this.handler = handler;
    }

    @Override
    public final void a(retrofit2.u<BaseBean<GoodsPartsBean>> response) {
        GoodsRepository.handleResponse(response.c(), handler);
    }

    @Override
    public final void a(Throwable tr) {
        GoodsRepository.onGoodsPartsFailure(handler);
    }
}
