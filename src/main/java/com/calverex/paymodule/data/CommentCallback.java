/*
 * Retrofit callback for calls that return a BaseBean<CommentBean>. The parsed body goes to
 * PurchaseRepository.handleResponse and any failure goes to notifyNetworkError, both with the
 * NetworkCallback given at construction.
 */
package com.calverex.paymodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.bean.CommentBean;
import com.calverex.common.network.NetworkCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class CommentCallback implements Callback<BaseBean<CommentBean>> {
    final NetworkCallback callback;
    final PurchaseRepository repository;

    CommentCallback(PurchaseRepository repo, NetworkCallback cb) {
        repository = repo;
        callback = cb;
    }

    @Override
    public final void onResponse(Call<BaseBean<CommentBean>> call, Response<BaseBean<CommentBean>> resp) {
        // Retrofit gives a null body for non-2xx responses, so handleResponse can be passed null
        // here.
        BaseBean<CommentBean> body = resp.body();
        PurchaseRepository.handleResponse(body, callback);
    }

    @Override
    public final void onFailure(Call<BaseBean<CommentBean>> call, Throwable t) {
        PurchaseRepository.notifyNetworkError(callback);
    }
}
