/*
 * Returns the GoodsRepository.getPreSettlement result to its NetworkCallback. A decoded reply body
 * goes to GoodsRepository.handleResponse, and a failed call goes to GoodsRepository.notifyFailure
 * instead.
 */
package com.calverex.goodsmodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.bean.SettleBean;
import com.calverex.common.network.NetworkCallback;

import retrofit2.Callback;
import retrofit2.Response;

final class PreSettlementCallback implements Callback<BaseBean<SettleBean>> {

    final GoodsRepository repository;
    final NetworkCallback callback;

    PreSettlementCallback(GoodsRepository repository, NetworkCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public final void onResponse(retrofit2.Call<BaseBean<SettleBean>> call, Response<BaseBean<SettleBean>> response) {
        // For a non-2xx reply, Retrofit's body() is null, and this line passes that null on rather
        // than routing to notifyFailure.
        GoodsRepository.handleResponse(response.body(), callback);
    }

    @Override
    public final void onFailure(retrofit2.Call<BaseBean<SettleBean>> call, Throwable t) {
        GoodsRepository.notifyFailure(callback);
    }

}
