/*
 * Delivers the result of a BaseBean<EditDistributorBean> call, the type
 * PersonApi.getEditDistributor returns, to a NetworkCallback. A response body is passed to
 * PersonRepository.handleResponse, and a failure to PersonRepository.notifyNetworkError.
 */
package com.calverex.personmodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.personmodule.data.bean.EditDistributorBean;

/**
 * EditDistributorCallback — wraps Retrofit response to map
 * {@link BaseBean}<{@link EditDistributorBean}> to {@link NetworkCallback}.
 */
final class EditDistributorCallback implements retrofit2.Callback<BaseBean<EditDistributorBean>> {
    final PersonRepository handler;
    final NetworkCallback callback;

    EditDistributorCallback(PersonRepository handler, NetworkCallback callback) {
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public final void onResponse(retrofit2.Call<BaseBean<EditDistributorBean>> call, retrofit2.Response<BaseBean<EditDistributorBean>> response) {
        // Any HTTP status lands here; for a non-2xx status the body is null and is forwarded as
        // is.
        PersonRepository.handleResponse(response.body(), callback);
    }

    @Override
    public final void onFailure(retrofit2.Call<BaseBean<EditDistributorBean>> call, Throwable t) {
        // The cause in t is discarded; the callback gets only the generic network-error notice.
        PersonRepository.notifyNetworkError(callback);
    }
}
