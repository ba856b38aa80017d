/*
 * Retrofit callback for a settlement call returning a BaseBean<SettleBean>. The body goes to
 * PurchaseRepository.handleResponse and a failure goes to notifyNetworkError, each paired with the
 * stored NetworkCallback.
 */
package com.calverex.paymodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.bean.SettleBean;
import com.calverex.common.network.NetworkCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class SettleCallback implements Callback<BaseBean<SettleBean>> {
    final NetworkCallback callback;
    final PurchaseRepository repository;

    SettleCallback(PurchaseRepository repo, NetworkCallback cb) {
        repository = repo;
        callback = cb;
    }

    @Override
    public final void onResponse(Call<BaseBean<SettleBean>> call, Response<BaseBean<SettleBean>> resp) {
        // The body may be null when the server answers with an error status.
        BaseBean<SettleBean> body = resp.body();
        PurchaseRepository.handleResponse(body, callback);
    }

    @Override
    public final void onFailure(Call<BaseBean<SettleBean>> call, Throwable t) {
        PurchaseRepository.notifyNetworkError(callback);
    }
}
