/*
 * Serves both branches of GoodsRepository.getFlashSaleInfo, since the flash sale and long sale
 * title endpoints decode to the same FlashSaleTitleBean. The reply body goes to
 * GoodsRepository.handleResponse, and a failure goes to GoodsRepository.notifyFailure.
 */
package com.calverex.goodsmodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.goodsmodule.data.bean.FlashSaleTitleBean;

import retrofit2.Callback;
import retrofit2.Response;

final class FlashSaleTitleCallback implements Callback<BaseBean<FlashSaleTitleBean>> {

    final GoodsRepository repository;
    final NetworkCallback callback;

    FlashSaleTitleCallback(GoodsRepository repository, NetworkCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public final void onResponse(retrofit2.Call<BaseBean<FlashSaleTitleBean>> call, Response<BaseBean<FlashSaleTitleBean>> response) {
        // Called for every HTTP reply, error statuses included; on those, body() is null and that
        // null is passed along.
        GoodsRepository.handleResponse(response.body(), callback);
    }

    @Override
    public final void onFailure(retrofit2.Call<BaseBean<FlashSaleTitleBean>> call, Throwable t) {
        GoodsRepository.notifyFailure(callback);
    }

}
