/*
 * Hands the outcome of a BaseBean<DistributorListBean> call, as from PersonApi.getDistributorList,
 * to one NetworkCallback: the body goes to PersonRepository.handleResponse, and a failure goes to
 * PersonRepository.notifyNetworkError.
 */
package com.calverex.personmodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.personmodule.data.bean.DistributorListBean;

/**
 * DistributorListCallback — wraps Retrofit response to map
 * {@link BaseBean}<{@link DistributorListBean}> to {@link NetworkCallback}.
 */
final class DistributorListCallback implements retrofit2.Callback<BaseBean<DistributorListBean>> {
    final PersonRepository handler;
    final NetworkCallback callback;

    DistributorListCallback(PersonRepository handler, NetworkCallback callback) {
        this.handler = handler;
        this.callback = callback;
    }

    /**
     * Runs for error statuses too; a non-2xx response yields a null body(), and that null is what
     * handleResponse receives.
     */
    @Override
    public final void onResponse(retrofit2.Call<BaseBean<DistributorListBean>> call, retrofit2.Response<BaseBean<DistributorListBean>> response) {
        PersonRepository.handleResponse(response.body(), callback);
    }

    @Override
    public final void onFailure(retrofit2.Call<BaseBean<DistributorListBean>> call, Throwable t) {
        // The call and t are not used; only the callback goes to the error path.
        PersonRepository.notifyNetworkError(callback);
    }
}
