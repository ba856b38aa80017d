package com.calverex.goodsmodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.goodsmodule.data.bean.CarTotalBean;

/**
 * Retrofit callback for the cart total request; the response body goes to the shared handler,
 * while a transport failure is ignored here.
 */
final class CarTotalCallback implements retrofit2.d<BaseBean<CarTotalBean>> {

    final GoodsRepository repository;
    final NetworkCallback handler;

    CarTotalCallback(GoodsRepository repository, NetworkCallback handler) {
        this.repository = repository;
        this.handler = handler;
    }

    @Override
    public final void a(retrofit2.u<BaseBean<CarTotalBean>> response) {
        GoodsRepository.handleResponse(response.c(), handler);
    }

    /**
     * Nothing reaches the handler on failure, so a caller waiting on this request never hears of
     * it.
     */
    @Override
    public final void a(Throwable tr) {

    }
}
