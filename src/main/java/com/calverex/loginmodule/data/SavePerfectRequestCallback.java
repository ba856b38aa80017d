package com.calverex.loginmodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;

import retrofit2.d;
import retrofit2.u;

/**
 * Adapter for the profile-save reply; the repository field is stored but never read.
 */
final class SavePerfectRequestCallback implements d<BaseBean<String>> {
    final LoginRepository repository;
    final NetworkCallback callback;

    SavePerfectRequestCallback(LoginRepository repository, NetworkCallback callback) {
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
