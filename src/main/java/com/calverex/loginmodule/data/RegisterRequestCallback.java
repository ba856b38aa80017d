package com.calverex.loginmodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.bean.IdBean;
import com.calverex.common.network.NetworkCallback;

import retrofit2.d;
import retrofit2.u;

/**
 * Same adapter for the registration reply; the repository field is not used.
 */
final class RegisterRequestCallback implements d<BaseBean<IdBean>> {
    final LoginRepository repository;
    final NetworkCallback callback;

    RegisterRequestCallback(LoginRepository repository, NetworkCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public void a(u<BaseBean<IdBean>> response) {
        // Passes only the response body to the shared handler.
        LoginRepository.handleResponse(response.c(), callback);
    }

    @Override
    public void a(Throwable t) {
        LoginRepository.notifyNetworkError(callback);
    }
}
