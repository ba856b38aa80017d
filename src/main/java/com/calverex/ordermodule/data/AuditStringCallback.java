package com.calverex.ordermodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.bean.IdBean;
import com.calverex.common.network.NetworkCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * This is the BaseBean<IdBean> callback for the cart batch request (buy again); the reply is read
 * for its status and message only.
 */
final class AuditStringCallback implements Callback<BaseBean<IdBean>> {

    final OrderDataManager owner;
    final NetworkCallback callback;

    AuditStringCallback(OrderDataManager owner, NetworkCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onResponse(Call<BaseBean<IdBean>> call, Response<BaseBean<IdBean>> response) {
        // A null body from an HTTP error is forwarded unchanged.
        OrderDataManager.handleResponse(response.body(), callback);
    }

    @Override
    public final void onFailure(Call<BaseBean<IdBean>> call, Throwable t) {
        OrderDataManager.notifyNetworkError(callback);
    }

}
