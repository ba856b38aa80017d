/*
 * Hands a Retrofit reply whose body parses to BaseBean<CarTotalBean> to the static
 * GoodsRepository.handleResponse, together with the NetworkCallback given at construction.
 */
package com.calverex.goodsmodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.goodsmodule.data.bean.CarTotalBean;

final class CarTotalCallback implements retrofit2.Callback<BaseBean<CarTotalBean>> {

    final GoodsRepository repository;
    final NetworkCallback handler;

    CarTotalCallback(GoodsRepository repository, NetworkCallback handler) {
        this.repository = repository;
        this.handler = handler;
    }

    @Override
    public final void onResponse(retrofit2.Call<BaseBean<CarTotalBean>> call, retrofit2.Response<BaseBean<CarTotalBean>> response) {
        // Retrofit's body() is null when the HTTP status is not 2xx, so handleResponse may be
        // given null; the status code is not passed on.
        GoodsRepository.handleResponse(response.body(), handler);
    }

    @Override
    public final void onFailure(retrofit2.Call<BaseBean<CarTotalBean>> call, Throwable tr) {

    }
}
