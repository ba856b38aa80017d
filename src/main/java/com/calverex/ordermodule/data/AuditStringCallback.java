package com.calverex.ordermodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.RequestCallback;

import retrofit2.Callback;
import retrofit2.Response;

/**
 * This is the BaseBean<String> callback for audit-save requests. Only its failure handler differs
 * from the other string callbacks.
 */
final class AuditStringCallback implements Callback<BaseBean<String>> {

    final OrderDataManager owner;
    final RequestCallback callback;

    AuditStringCallback(OrderDataManager owner, RequestCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onResponse(Response<BaseBean<String>> response) {
        // A null body from an HTTP error is forwarded unchanged.
        OrderDataManager.handleResponse(response.body(), callback);
    }

    @Override
    public final void onFailure(Throwable t) {
        OrderDataManager.onAuditFailure(callback);
    }

}
