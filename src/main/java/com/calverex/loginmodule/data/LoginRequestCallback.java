package com.calverex.loginmodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.loginmodule.data.bean.LoginBean;

import retrofit2.d;
import retrofit2.u;

/**
 * Turns the raw login reply into a call on the NetworkCallback; the repository field is stored but
 * never read.
 */
final class LoginRequestCallback implements d<BaseBean<LoginBean>> {
    final LoginRepository repository;
    final NetworkCallback callback;

    LoginRequestCallback(LoginRepository repository, NetworkCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public void a(u<BaseBean<LoginBean>> response) {
        // Only the response body is passed on, so an HTTP error without a body reaches
        // handleResponse as whatever c() returns.
        LoginRepository.handleResponse(response.c(), callback);
    }

    @Override
    public void a(Throwable t) {
        LoginRepository.notifyNetworkError(callback);
    }
}
