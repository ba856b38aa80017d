/*
 * Delivers the String reply of the logout request enqueued by PersonRepository.logout, passing the
 * body to handleResponse or reporting a network error on failure.
 */
package com.calverex.personmodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;

/**
 * 字符串值回调
 * 处理退出登录等返回String类型值的接口结果
 */
final class StringValueCallback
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
    StringValueCallback(PersonRepository repository, NetworkCallback<String> callback) {
        this.repository = repository;
        this.callback = callback;
    }

    /** 响应回调 */
    @Override
    public final void onResponse(retrofit2.Call<BaseBean<String>> call, retrofit2.Response<BaseBean<String>> response) {
        // A non-2xx logout reply reaches handleResponse as a null body.
        PersonRepository.handleResponse(response.body(), callback);
    }

    /** 失败回调 */
    @Override
    public final void onFailure(retrofit2.Call<BaseBean<String>> call, Throwable t) {
        // Called when the request never gets an HTTP reply or the reply cannot be converted; t is
        // dropped.
        PersonRepository.notifyNetworkError(callback);
    }
}
