/*
 * Routes the outcome of a Retrofit request for BaseBean<List<CategoryBean>> to the NetworkCallback
 * stored at construction: replies go through GoodsRepository.handleResponse and transport failures
 * through GoodsRepository.notifyFailure.
 */
package com.calverex.goodsmodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.goodsmodule.data.bean.CategoryBean;

import java.util.List;

final class CategoryListCallback implements retrofit2.Callback<BaseBean<List<CategoryBean>>> {

    final GoodsRepository repository;
    final NetworkCallback handler;

    CategoryListCallback(GoodsRepository repository, NetworkCallback handler) {
        this.repository = repository;
        this.handler = handler;
    }

    @Override
    public final void onResponse(retrofit2.Call<BaseBean<List<CategoryBean>>> call, retrofit2.Response<BaseBean<List<CategoryBean>>> response) {
        // Non-2xx replies also arrive here, with body() returning null.
        GoodsRepository.handleResponse(response.body(), handler);
    }

    @Override
    public final void onFailure(retrofit2.Call<BaseBean<List<CategoryBean>>> call, Throwable tr) {
        // The Throwable is dropped; only the handler reaches notifyFailure.
        GoodsRepository.notifyFailure(handler);
    }
}
