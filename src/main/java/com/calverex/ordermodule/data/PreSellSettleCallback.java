/*
 * Finishes the getPreSellSettle call, typed BaseBean<PreSellSettleBean>. The decoded body goes to
 * OrderDataManager.handleResponse, or, when the call itself fails, the NetworkCallback goes to
 * notifyNetworkError.
 */
package com.calverex.ordermodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.bean.PreSellSettleBean;
import com.calverex.common.network.NetworkCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * This bridges the pre-sell settle response into NetworkCallback. Transport failures go to the
 * pre-sell settle failure handler.
 */
final class PreSellSettleCallback implements Callback<BaseBean<PreSellSettleBean>> {

    final OrderDataManager owner;
    final NetworkCallback callback;

    PreSellSettleCallback(OrderDataManager owner, NetworkCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onResponse(Call<BaseBean<PreSellSettleBean>> call, Response<BaseBean<PreSellSettleBean>> response) {
        // Reached for any HTTP status. body() is null when the status is not 2xx, and
        // handleResponse gets that null unchanged.
        OrderDataManager.handleResponse(response.body(), callback);
    }

    @Override
    public final void onFailure(Call<BaseBean<PreSellSettleBean>> call, Throwable t) {
        OrderDataManager.notifyNetworkError(callback);
    }

}
