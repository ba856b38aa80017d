/*
 * Carries the result of GoodsRepository.getCoupons to its NetworkCallback. It hands the body to
 * GoodsRepository.handleResponse when a reply arrives, and calls GoodsRepository.notifyFailure
 * when none does.
 */
package com.calverex.goodsmodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.bean.CouponBean;
import com.calverex.common.network.NetworkCallback;

import retrofit2.Callback;
import retrofit2.Response;

final class CouponListCallback implements Callback<BaseBean<CouponBean>> {

    final GoodsRepository repository;
    final NetworkCallback callback;

    CouponListCallback(GoodsRepository repository, NetworkCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public final void onResponse(retrofit2.Call<BaseBean<CouponBean>> call, Response<BaseBean<CouponBean>> response) {
        // Any HTTP status arrives here; for a non-2xx status Retrofit gives a null body(), which
        // handleResponse receives as is.
        GoodsRepository.handleResponse(response.body(), callback);
    }

    @Override
    public final void onFailure(retrofit2.Call<BaseBean<CouponBean>> call, Throwable t) {
        GoodsRepository.notifyFailure(callback);
    }

}
