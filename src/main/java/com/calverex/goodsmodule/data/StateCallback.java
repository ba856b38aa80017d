package com.calverex.goodsmodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.bean.StateBean;
import com.calverex.common.network.NetworkCallback;

/**
 * Retrofit callback for the state request; the response body goes to the shared handler and a
 * transport failure goes to the state-specific failure hook.
 */
final class StateCallback implements retrofit2.d<BaseBean<StateBean>> {

    final GoodsRepository repository;
    final NetworkCallback handler;

    StateCallback(GoodsRepository repository, NetworkCallback handler) {
        this.repository = repository;
        this.handler = handler;
    }

    @Override
    public final void a(retrofit2.u<BaseBean<StateBean>> response) {
        GoodsRepository.handleResponse(response.c(), handler);
    }

    @Override
    public final void a(Throwable tr) {
        GoodsRepository.onStateFailure(handler);
    }
}
