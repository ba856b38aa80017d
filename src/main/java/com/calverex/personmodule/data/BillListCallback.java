/*
 * Routes the result of a BaseBean<BillListBean> call, as PersonApi.getBillList returns, to a
 * NetworkCallback, using PersonRepository's static handleResponse on a response and
 * notifyNetworkError on failure.
 */
package com.calverex.personmodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.personmodule.data.bean.BillListBean;

/**
 * BillListCallback — wraps Retrofit response to map
 * {@link BaseBean}<{@link BillListBean}> to {@link NetworkCallback}.
 */
final class BillListCallback implements retrofit2.Callback<BaseBean<BillListBean>> {
    final PersonRepository handler;
    final NetworkCallback callback;

    BillListCallback(PersonRepository handler, NetworkCallback callback) {
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public final void onResponse(retrofit2.Call<BaseBean<BillListBean>> call, retrofit2.Response<BaseBean<BillListBean>> response) {
        PersonRepository.handleResponse(response.body(), callback);
    }

    /**
     * Retrofit calls this on a transport error or an exception while building the request or
     * reading the response; t is dropped, so the callback learns only of a network error.
     */
    @Override
    public final void onFailure(retrofit2.Call<BaseBean<BillListBean>> call, Throwable t) {
        PersonRepository.notifyNetworkError(callback);
    }
}
