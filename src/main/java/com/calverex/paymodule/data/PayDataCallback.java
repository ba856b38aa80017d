/*
 * Retrofit callback for a BaseBean<PayDataBean> call. It forwards either the response body to
 * PurchaseRepository.handleResponse or the failure to notifyNetworkError, reporting to the same
 * NetworkCallback each time.
 */
package com.calverex.paymodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.bean.PayDataBean;
import com.calverex.common.network.NetworkCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class PayDataCallback implements Callback<BaseBean<PayDataBean>> {
    final NetworkCallback callback;
    final PurchaseRepository repository;

    PayDataCallback(PurchaseRepository repo, NetworkCallback cb) {
        repository = repo;
        callback = cb;
    }

    @Override
    public final void onResponse(Call<BaseBean<PayDataBean>> call, Response<BaseBean<PayDataBean>> resp) {
        // Retrofit leaves the body null on an unsuccessful status; no status check is made before
        // the hand-off.
        BaseBean<PayDataBean> body = resp.body();
        PurchaseRepository.handleResponse(body, callback);
    }

    @Override
    public final void onFailure(Call<BaseBean<PayDataBean>> call, Throwable t) {
        PurchaseRepository.notifyNetworkError(callback);
    }
}
