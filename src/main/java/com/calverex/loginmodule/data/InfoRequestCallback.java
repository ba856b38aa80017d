package com.calverex.loginmodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.loginmodule.data.bean.InforBean;

import retrofit2.d;
import retrofit2.u;

/**
 * Adapter for the profile reply; any thrown error becomes a generic network failure.
 */
final class InfoRequestCallback implements d<BaseBean<InforBean>> {
    final LoginRepository repository;
    final NetworkCallback callback;

    InfoRequestCallback(LoginRepository repository, NetworkCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public void a(u<BaseBean<InforBean>> response) {
        // Passes only the response body to the shared handler.
        LoginRepository.handleResponse(response.c(), callback);
    }

    @Override
    public void a(Throwable t) {
        LoginRepository.notifyNetworkError(callback);
    }
}
