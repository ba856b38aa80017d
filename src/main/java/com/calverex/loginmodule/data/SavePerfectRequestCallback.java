/*
 * Adapts the Retrofit callback for submitting supplier profile data. Every server reply passes its
 * body, which is null on HTTP errors, to LoginRepository.handleResponse. Failures where no reply
 * arrived go to notifyNetworkError instead.
 */
package com.calverex.loginmodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class SavePerfectRequestCallback implements Callback<BaseBean<String>> {
    final LoginRepository repository;
    /**
     * A raw NetworkCallback is stored, so the String payload type is not enforced here.
     */
    final NetworkCallback callback;

    SavePerfectRequestCallback(LoginRepository repository, NetworkCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<BaseBean<String>> call, Response<BaseBean<String>> response) {
        LoginRepository.handleResponse(response.body(), callback);
    }

    @Override
    public void onFailure(Call<BaseBean<String>> call, Throwable t) {
        LoginRepository.notifyNetworkError(callback);
    }
}
