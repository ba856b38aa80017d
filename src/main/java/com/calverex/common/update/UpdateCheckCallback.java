/*
 * Retrofit callback for the version check that hands each outcome to UpdateManager's static
 * helpers, which report to the caller's NetworkCallback.
 */
package com.calverex.common.update;

import com.calverex.common.base.BaseBean;
import com.calverex.common.bean.UpdateBean;
import com.calverex.common.network.NetworkCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class UpdateCheckCallback implements Callback<BaseBean<UpdateBean>> {
    final UpdateManager outer;
    final NetworkCallback callback;

    UpdateCheckCallback(UpdateManager outer, NetworkCallback callback) {
        this.outer = outer;
        this.callback = callback;
    }

    /**
     * Retrofit calls this for every HTTP response, error statuses included, and then body() is
     * null. The body goes to handleResponse as it is.
     */
    @Override
    public final void onResponse(Call<BaseBean<UpdateBean>> call, Response<BaseBean<UpdateBean>> response) {
        BaseBean<UpdateBean> body = response.body();
        UpdateManager.handleResponse(body,callback);
    }

    /**
     * Reached when no response arrived, such as on an I/O or conversion failure or on
     * cancellation.
     */
    @Override
    public final void onFailure(Call<BaseBean<UpdateBean>> call, Throwable t) {
        UpdateManager.notifyNetworkError(callback);
    }
}
