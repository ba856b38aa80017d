/*
 * Completes a purchase-detail request by handing the BaseBean<PurchaseDetailBean> body to
 * PurchaseRepository.handleResponse. On any failure it calls notifyNetworkError instead. Either
 * way it reports to the NetworkCallback stored at construction.
 */
package com.calverex.paymodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.paymodule.data.bean.PurchaseDetailBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class PurchaseDetailCallback implements Callback<BaseBean<PurchaseDetailBean>> {
    final NetworkCallback callback;
    final PurchaseRepository repository;

    PurchaseDetailCallback(PurchaseRepository repo, NetworkCallback cb) {
        repository = repo;
        callback = cb;
    }

    @Override
    public final void onResponse(Call<BaseBean<PurchaseDetailBean>> call, Response<BaseBean<PurchaseDetailBean>> resp) {
        // A non-2xx reply reaches here with a null body, because Retrofit only parses bodies of
        // successful responses.
        BaseBean<PurchaseDetailBean> body = resp.body();
        PurchaseRepository.handleResponse(body, callback);
    }

    @Override
    public final void onFailure(Call<BaseBean<PurchaseDetailBean>> call, Throwable t) {
        PurchaseRepository.notifyNetworkError(callback);
    }
}
