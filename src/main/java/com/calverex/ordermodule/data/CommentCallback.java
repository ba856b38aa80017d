/*
 * Feeds the reply to a recommendation page request, typed as BaseBean<CommentBean>, into
 * OrderDataManager's shared handlers for the caller's NetworkCallback.
 */
package com.calverex.ordermodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.bean.CommentBean;
import com.calverex.common.network.NetworkCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class CommentCallback implements Callback<BaseBean<CommentBean>> {
    final OrderDataManager outer;
    final NetworkCallback callback;

    CommentCallback(OrderDataManager outer, NetworkCallback callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public final void onResponse(Call<BaseBean<CommentBean>> call, Response<BaseBean<CommentBean>> response) {
        // handleResponse gets the parsed body, or null when Retrofit saw a non-2xx status.
        OrderDataManager.handleResponse(response.body(), callback);
    }

    @Override
    public final void onFailure(Call<BaseBean<CommentBean>> call, Throwable t) {
        // Any transport failure is reported without its Throwable, through the shared
        // network-error path.
        OrderDataManager.notifyNetworkError(callback);
    }
}
