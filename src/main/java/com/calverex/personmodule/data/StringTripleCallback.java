/*
 * Reports the result of PersonRepository.resetStorePassword, the member store password reset, by
 * handing the String body to handleResponse or a failed call to notifyNetworkError.
 */
package com.calverex.personmodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;

/**
 * 重置支付密码回调
 * 处理重置支付密码的接口结果
 */
final class StringTripleCallback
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
    StringTripleCallback(PersonRepository repository, NetworkCallback<String> callback) {
        this.repository = repository;
        this.callback = callback;
    }

    /** 响应回调 */
    @Override
    public final void onResponse(retrofit2.Call<BaseBean<String>> call, retrofit2.Response<BaseBean<String>> response) {
        // handleResponse receives null here when the server answers with a non-2xx status.
        PersonRepository.handleResponse(response.body(), callback);
    }

    /** 失败回调 */
    @Override
    public final void onFailure(retrofit2.Call<BaseBean<String>> call, Throwable t) {
        // The caller sees only a network error, never t itself.
        PersonRepository.notifyNetworkError(callback);
    }
}
