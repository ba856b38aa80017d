/*
 * Completes the GoodsRepository.searchGoods request. It passes the reply body to
 * GoodsRepository.handleResponse, or signals GoodsRepository.notifyFailure when the call fails,
 * always with the stored NetworkCallback.
 */
package com.calverex.goodsmodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.goodsmodule.data.bean.GoodsBean;

import retrofit2.Callback;
import retrofit2.Response;

final class GoodsListCallback implements Callback<BaseBean<GoodsBean>> {

    final GoodsRepository repository;
    final NetworkCallback callback;

    GoodsListCallback(GoodsRepository repository, NetworkCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public final void onResponse(retrofit2.Call<BaseBean<GoodsBean>> call, Response<BaseBean<GoodsBean>> response) {
        // A non-2xx status still ends up here with a null body(), so handleResponse sees null
        // rather than a failure call.
        GoodsRepository.handleResponse(response.body(), callback);
    }

    @Override
    public final void onFailure(retrofit2.Call<BaseBean<GoodsBean>> call, Throwable t) {
        GoodsRepository.notifyFailure(callback);
    }

}
