/*
 * Relays the result of one after-sale record list request, typed as BaseBean<AfterSaleRecordBean>,
 * to the caller's NetworkCallback through OrderDataManager's response and failure handlers.
 */
package com.calverex.ordermodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.ordermodule.data.bean.AfterSaleRecordBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class AfterSaleRecordCallback implements Callback<BaseBean<AfterSaleRecordBean>> {
    final OrderDataManager outer;
    final NetworkCallback callback;

    AfterSaleRecordCallback(OrderDataManager outer, NetworkCallback callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public final void onResponse(Call<BaseBean<AfterSaleRecordBean>> call, Response<BaseBean<AfterSaleRecordBean>> response) {
        // A non-2xx reply reaches handleResponse as a null body, because body() holds only
        // successful payloads.
        OrderDataManager.handleResponse(response.body(), callback);
    }

    @Override
    public final void onFailure(Call<BaseBean<AfterSaleRecordBean>> call, Throwable t) {
        // The failure cause is dropped; only the generic network-error path runs.
        OrderDataManager.notifyNetworkError(callback);
    }
}
