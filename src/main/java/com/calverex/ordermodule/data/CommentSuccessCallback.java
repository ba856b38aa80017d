/*
 * Relays the reply to a review submission, typed as BaseBean<CommentSuccessBean>, to the caller's
 * NetworkCallback via OrderDataManager's response and failure handlers.
 */
package com.calverex.ordermodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.ordermodule.data.bean.CommentSuccessBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class CommentSuccessCallback implements Callback<BaseBean<CommentSuccessBean>> {
    final OrderDataManager outer;
    final NetworkCallback callback;

    CommentSuccessCallback(OrderDataManager outer, NetworkCallback callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public final void onResponse(Call<BaseBean<CommentSuccessBean>> call, Response<BaseBean<CommentSuccessBean>> response) {
        // A non-2xx status reaches handleResponse as a null body, since body() carries only
        // successful payloads.
        OrderDataManager.handleResponse(response.body(), callback);
    }

    @Override
    public final void onFailure(Call<BaseBean<CommentSuccessBean>> call, Throwable t) {
        // Called when no usable response arrived; the cause is dropped.
        OrderDataManager.notifyNetworkError(callback);
    }
}
