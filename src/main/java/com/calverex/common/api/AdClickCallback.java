/*
 * Receives the result of SystemRepository.clickAd's request and drops it: both outcomes are
 * no-ops, so a click report gives its caller no success or failure signal.
 */
package com.calverex.common.api;

import com.calverex.common.base.BaseBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class AdClickCallback implements Callback<BaseBean<String>> {
    final SystemRepository repository;

    AdClickCallback(SystemRepository repository) {
        this.repository = repository;
    }

    @Override
    public void onResponse(Call<BaseBean<String>> call, Response<BaseBean<String>> response) {
    }

    @Override
    public void onFailure(Call<BaseBean<String>> call, Throwable error) {
    }
}
