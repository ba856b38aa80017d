package com.calverex.goodsmodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.goodsmodule.data.bean.IdBean;

/**
 * Retrofit callback for the id request; the response body is passed to the shared handler and a
 * transport failure goes to the id-specific failure hook.
 */
final class IdCallback implements retrofit2.d<BaseBean<IdBean>> {

    final GoodsRepository repository;
    final NetworkCallback handler;

    IdCallback(GoodsRepository repository, NetworkCallback handler) {
        this.repository = repository;
        this.handler = handler;
    }

    @Override
    public final void a(retrofit2.u<BaseBean<IdBean>> response) {
        GoodsRepository.handleResponse(response.c(), handler);
    }

    @Override
    public final void a(Throwable tr) {
        GoodsRepository.onIdFailure(handler);
    }
}
