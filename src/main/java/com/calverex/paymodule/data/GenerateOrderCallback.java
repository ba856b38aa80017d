/*
 * Relays the result of an order-generation call that returns a BaseBean<GenerateOrderBean>. A
 * received response is passed, body and all, to PurchaseRepository.handleResponse, and a failure
 * goes to notifyNetworkError, both with the caller's NetworkCallback.
 */
package com.calverex.paymodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.paymodule.data.bean.GenerateOrderBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class GenerateOrderCallback implements Callback<BaseBean<GenerateOrderBean>> {
    final NetworkCallback callback;
    final PurchaseRepository repository;

    GenerateOrderCallback(PurchaseRepository repo, NetworkCallback cb) {
        repository = repo;
        callback = cb;
    }

    @Override
    public final void onResponse(Call<BaseBean<GenerateOrderBean>> call, Response<BaseBean<GenerateOrderBean>> resp) {
        // body() is null when the HTTP status is not successful, and that null still goes on to
        // handleResponse.
        BaseBean<GenerateOrderBean> body = resp.body();
        PurchaseRepository.handleResponse(body, callback);
    }

    @Override
    public final void onFailure(Call<BaseBean<GenerateOrderBean>> call, Throwable t) {
        // Any network or parsing failure ends here; the throwable itself is not passed to
        // notifyNetworkError.
        PurchaseRepository.notifyNetworkError(callback);
    }
}
