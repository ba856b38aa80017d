/*
 * Relays the reply to an after-sale application submission, typed as BaseBean<IdBean>, to the
 * caller's NetworkCallback through OrderDataManager's shared handlers.
 */
package com.calverex.ordermodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.bean.IdBean;
import com.calverex.common.network.NetworkCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class IdCallback implements Callback<BaseBean<IdBean>> {
    final OrderDataManager outer;
    final NetworkCallback callback;

    IdCallback(OrderDataManager outer, NetworkCallback callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public final void onResponse(Call<BaseBean<IdBean>> call, Response<BaseBean<IdBean>> response) {
        // A null body, produced by an unsuccessful HTTP status, is passed through unchanged.
        OrderDataManager.handleResponse(response.body(), callback);
    }

    @Override
    public final void onFailure(Call<BaseBean<IdBean>> call, Throwable t) {
        // The failure cause is dropped before the listener is notified.
        OrderDataManager.notifyNetworkError(callback);
    }
}
