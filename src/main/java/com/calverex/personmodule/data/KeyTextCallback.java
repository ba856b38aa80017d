/*
 * Passes the String result of the avatar update enqueued by PersonRepository.updateAvatar to the
 * caller, via the repository's static response and network-error handlers.
 */
package com.calverex.personmodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;

/**
 * 更新头像回调
 * 处理更新头像的接口结果
 */
final class KeyTextCallback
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
    KeyTextCallback(PersonRepository repository, NetworkCallback<String> callback) {
        this.repository = repository;
        this.callback = callback;
    }

    /** 响应回调 */
    @Override
    public final void onResponse(retrofit2.Call<BaseBean<String>> call, retrofit2.Response<BaseBean<String>> response) {
        // The body may be null for a non-2xx status; handleResponse gets it as is.
        PersonRepository.handleResponse(response.body(), callback);
    }

    /** 失败回调 */
    @Override
    public final void onFailure(retrofit2.Call<BaseBean<String>> call, Throwable t) {
        // Any failure reports a network error, whatever t holds.
        PersonRepository.notifyNetworkError(callback);
    }
}
