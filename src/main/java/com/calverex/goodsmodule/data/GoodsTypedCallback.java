/*
 * Receives the GoodsRepository.getGoodsByType result, whichever of the presell, reservation or
 * clear stock endpoints was chosen. It forwards the body to GoodsRepository.handleResponse or the
 * failure to GoodsRepository.notifyFailure.
 */
package com.calverex.goodsmodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.goodsmodule.data.bean.GoodsBean;

import retrofit2.Callback;
import retrofit2.Response;

final class GoodsTypedCallback implements Callback<BaseBean<GoodsBean>> {

    final GoodsRepository repository;
    final NetworkCallback callback;

    GoodsTypedCallback(GoodsRepository repository, NetworkCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public final void onResponse(retrofit2.Call<BaseBean<GoodsBean>> call, Response<BaseBean<GoodsBean>> response) {
        // Error statuses arrive here as well, with body() null; that null reaches handleResponse
        // unchanged.
        GoodsRepository.handleResponse(response.body(), callback);
    }

    @Override
    public final void onFailure(retrofit2.Call<BaseBean<GoodsBean>> call, Throwable t) {
        GoodsRepository.notifyFailure(callback);
    }

}
