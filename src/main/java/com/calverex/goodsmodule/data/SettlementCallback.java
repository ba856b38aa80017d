/*
 * Returns the GoodsRepository.getSettlement result for the given cart ids to the caller. The reply
 * body passes through GoodsRepository.handleResponse, and a failure passes through
 * GoodsRepository.notifyFailure.
 */
package com.calverex.goodsmodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.bean.SettleBean;
import com.calverex.common.network.NetworkCallback;

import retrofit2.Callback;
import retrofit2.Response;

final class SettlementCallback implements Callback<BaseBean<SettleBean>> {

    final GoodsRepository repository;
    final NetworkCallback callback;

    SettlementCallback(GoodsRepository repository, NetworkCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public final void onResponse(retrofit2.Call<BaseBean<SettleBean>> call, Response<BaseBean<SettleBean>> response) {
        GoodsRepository.handleResponse(response.body(), callback);
    }

    @Override
    public final void onFailure(retrofit2.Call<BaseBean<SettleBean>> call, Throwable t) {
        // Reached only when no response exists, such as on a network or conversion error or a
        // cancelled call; the cause is not forwarded to the callback.
        GoodsRepository.notifyFailure(callback);
    }

}
