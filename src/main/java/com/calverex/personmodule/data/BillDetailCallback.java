/*
 * Forwards Retrofit's outcome for a BaseBean<BillDetailBean> call, the type
 * PersonApi.getBillDetail returns, to one NetworkCallback: a response goes through
 * PersonRepository.handleResponse, a failure through PersonRepository.notifyNetworkError.
 */
package com.calverex.personmodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.personmodule.data.bean.BillDetailBean;

/**
 * BillDetailCallback — wraps Retrofit response to map
 * {@link BaseBean}<{@link BillDetailBean}> to {@link NetworkCallback}.
 */
final class BillDetailCallback implements retrofit2.Callback<BaseBean<BillDetailBean>> {
    final PersonRepository handler;
    final NetworkCallback callback;

    BillDetailCallback(PersonRepository handler, NetworkCallback callback) {
        this.handler = handler;
        this.callback = callback;
    }

    /**
     * Retrofit calls this for any HTTP status; for a non-2xx status body() is null, and that null
     * is passed on unchanged.
     */
    @Override
    public final void onResponse(retrofit2.Call<BaseBean<BillDetailBean>> call, retrofit2.Response<BaseBean<BillDetailBean>> response) {
        PersonRepository.handleResponse(response.body(), callback);
    }

    @Override
    public final void onFailure(retrofit2.Call<BaseBean<BillDetailBean>> call, Throwable t) {
        PersonRepository.notifyNetworkError(callback);
    }
}
