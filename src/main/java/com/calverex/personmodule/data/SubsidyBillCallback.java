/*
 * Hands the result of a BaseBean<SubsidyBean> call, the type PersonApi.getSubsidyBill returns, to
 * a NetworkCallback: the body goes to PersonRepository.handleResponse, and a failure to
 * PersonRepository.notifyNetworkError.
 */
package com.calverex.personmodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.personmodule.data.bean.SubsidyBean;

/**
 * SubsidyBillCallback — wraps Retrofit response to map
 * {@link BaseBean}<{@link SubsidyBean}> to {@link NetworkCallback}.
 */
final class SubsidyBillCallback implements retrofit2.Callback<BaseBean<SubsidyBean>> {
    final PersonRepository handler;
    final NetworkCallback callback;

    SubsidyBillCallback(PersonRepository handler, NetworkCallback callback) {
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public final void onResponse(retrofit2.Call<BaseBean<SubsidyBean>> call, retrofit2.Response<BaseBean<SubsidyBean>> response) {
        // Reached for every HTTP status; a non-2xx status gives a null body(), which is passed on
        // unchanged.
        PersonRepository.handleResponse(response.body(), callback);
    }

    @Override
    public final void onFailure(retrofit2.Call<BaseBean<SubsidyBean>> call, Throwable t) {
        PersonRepository.notifyNetworkError(callback);
    }
}
