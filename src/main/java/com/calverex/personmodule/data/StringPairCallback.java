/*
 * Completes the phone-number save sent by PersonRepository.savePhone, forwarding the String body
 * to handleResponse or signalling a network error to the caller.
 */
package com.calverex.personmodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;

/**
 * 保存手机号回调
 * 处理保存手机号的接口结果
 */
final class StringPairCallback
        implements retrofit2.Callback<BaseBean<String>> {

    /** 仓库引用 */
    final PersonRepository repository;
    /** 回调接口 */
    final NetworkCallback<String> callback;

    /**
     * 构造方法
     * @param repository 仓库引用
     * @param callback 回调接口
     */
    StringPairCallback(PersonRepository repository, NetworkCallback<String> callback) {
        this.repository = repository;
        this.callback = callback;
    }

    /** 响应回调 */
    @Override
    public final void onResponse(retrofit2.Call<BaseBean<String>> call, retrofit2.Response<BaseBean<String>> response) {
        // For a non-2xx status Retrofit's body() is null, and that null is forwarded.
        PersonRepository.handleResponse(response.body(), callback);
    }

    /** 失败回调 */
    @Override
    public final void onFailure(retrofit2.Call<BaseBean<String>> call, Throwable t) {
        // Failure detail in t is not passed to the caller.
        PersonRepository.notifyNetworkError(callback);
    }
}
