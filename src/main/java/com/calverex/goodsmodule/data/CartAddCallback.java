/*
 * Bridges the Retrofit result of GoodsRepository.addToCart back to the caller's NetworkCallback. A
 * delivered reply goes to GoodsRepository.handleResponse, and a transport failure goes to
 * GoodsRepository.notifyFailure.
 */
package com.calverex.goodsmodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.common.bean.IdBean;

import retrofit2.Callback;
import retrofit2.Response;

final class CartAddCallback implements Callback<BaseBean<IdBean>> {

    final GoodsRepository repository;
    final NetworkCallback callback;

    CartAddCallback(GoodsRepository repository, NetworkCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public final void onResponse(retrofit2.Call<BaseBean<IdBean>> call, Response<BaseBean<IdBean>> response) {
        // Retrofit also lands here for non-2xx statuses, where body() is null; that null is handed
        // on unchanged.
        GoodsRepository.handleResponse(response.body(), callback);
    }

    @Override
    public final void onFailure(retrofit2.Call<BaseBean<IdBean>> call, Throwable t) {
        GoodsRepository.notifyFailure(callback);
    }

}
