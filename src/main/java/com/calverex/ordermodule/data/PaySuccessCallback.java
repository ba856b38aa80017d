/*
 * Forwards the reply to a payment completion request, typed as BaseBean<PaySuccessBean>, to the
 * caller's NetworkCallback through OrderDataManager's shared handlers.
 */
package com.calverex.ordermodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.ordermodule.data.bean.PaySuccessBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class PaySuccessCallback implements Callback<BaseBean<PaySuccessBean>> {
    final OrderDataManager outer;
    final NetworkCallback callback;

    PaySuccessCallback(OrderDataManager outer, NetworkCallback callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public final void onResponse(Call<BaseBean<PaySuccessBean>> call, Response<BaseBean<PaySuccessBean>> response) {
        // Retrofit leaves body() null for a non-2xx status, and handleResponse receives it as is.
        OrderDataManager.handleResponse(response.body(), callback);
    }

    @Override
    public final void onFailure(Call<BaseBean<PaySuccessBean>> call, Throwable t) {
        // The listener learns of the failure but not its cause.
        OrderDataManager.notifyNetworkError(callback);
    }
}
