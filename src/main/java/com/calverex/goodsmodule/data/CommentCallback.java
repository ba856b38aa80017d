/*
 * Completes the paged request of GoodsRepository.getRecommendPage. The reply body goes to
 * GoodsRepository.handleResponse, and any transport failure goes to GoodsRepository.notifyFailure,
 * both with the same NetworkCallback.
 */
package com.calverex.goodsmodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.common.bean.CommentBean;

import retrofit2.Callback;
import retrofit2.Response;

final class CommentCallback implements Callback<BaseBean<CommentBean>> {

    final GoodsRepository repository;
    final NetworkCallback callback;

    CommentCallback(GoodsRepository repository, NetworkCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public final void onResponse(retrofit2.Call<BaseBean<CommentBean>> call, Response<BaseBean<CommentBean>> response) {
        GoodsRepository.handleResponse(response.body(), callback);
    }

    @Override
    public final void onFailure(retrofit2.Call<BaseBean<CommentBean>> call, Throwable t) {
        // Reached when no reply was decoded, such as an I/O error, a cancelled call or a
        // conversion error; the Throwable is not passed on.
        GoodsRepository.notifyFailure(callback);
    }

}
