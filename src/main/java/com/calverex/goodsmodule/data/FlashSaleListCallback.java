/*
 * Finishes the GoodsRepository.getFlashSaleList request for one title id and page. The reply body
 * is routed to GoodsRepository.handleResponse, and a failed exchange is routed to
 * GoodsRepository.notifyFailure, with the caller's NetworkCallback.
 */
package com.calverex.goodsmodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.goodsmodule.data.bean.GoodsBean;

import retrofit2.Callback;
import retrofit2.Response;

final class FlashSaleListCallback implements Callback<BaseBean<GoodsBean>> {

    final GoodsRepository repository;
    final NetworkCallback callback;

    FlashSaleListCallback(GoodsRepository repository, NetworkCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public final void onResponse(retrofit2.Call<BaseBean<GoodsBean>> call, Response<BaseBean<GoodsBean>> response) {
        GoodsRepository.handleResponse(response.body(), callback);
    }

    @Override
    public final void onFailure(retrofit2.Call<BaseBean<GoodsBean>> call, Throwable t) {
        // Only the stored callback is signalled here; the Throwable that caused the failure is not
        // forwarded, so the caller cannot tell an I/O error from a cancelled call.
        GoodsRepository.notifyFailure(callback);
    }

}
