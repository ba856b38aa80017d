/*
 * Delivers the String result of the nickname update sent by PersonRepository.updateNickname,
 * routing a received body to handleResponse and a failed call to notifyNetworkError.
 */
package com.calverex.personmodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;

/**
 * 更新昵称回调
 * 处理更新昵称的接口结果
 */
final class CodeTextCallback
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
    CodeTextCallback(PersonRepository repository, NetworkCallback<String> callback) {
        this.repository = repository;
        this.callback = callback;
    }

    /** 响应回调 */
    @Override
    public final void onResponse(retrofit2.Call<BaseBean<String>> call, retrofit2.Response<BaseBean<String>> response) {
        // A non-2xx reply yields a null body from Retrofit, which is passed on unchanged.
        PersonRepository.handleResponse(response.body(), callback);
    }

    /** 失败回调 */
    @Override
    public final void onFailure(retrofit2.Call<BaseBean<String>> call, Throwable t) {
        // Only the callback is passed; the cause in t goes nowhere.
        PersonRepository.notifyNetworkError(callback);
    }
}
