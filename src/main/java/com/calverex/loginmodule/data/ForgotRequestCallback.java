package com.calverex.loginmodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;

import retrofit2.d;
import retrofit2.u;

/**
 * Adapter for the password-reset reply; the Throwable is ignored and only the network failure is
 * reported.
 */
final class ForgotRequestCallback implements d<BaseBean<String>> {
    final LoginRepository repository;
    final NetworkCallback callback;

    ForgotRequestCallback(LoginRepository repository, NetworkCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public void a(u<BaseBean<String>> response) {
        LoginRepository.handleResponse(response.c(), callback);
    }

    @Override
    public void a(Throwable t) {
        LoginRepository.notifyNetworkError(callback);
    }
}
