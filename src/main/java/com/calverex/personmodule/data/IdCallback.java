/*
 * Delivers the result of a Retrofit call typed BaseBean<IdBean> to a NetworkCallback<IdBean>
 * through PersonRepository's shared response and error helpers.
 */
package com.calverex.personmodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.bean.IdBean;
import com.calverex.common.network.NetworkCallback;

/**
 * 保存地址回调
 * 处理保存地址的接口结果
 */
final class IdCallback
        implements retrofit2.Callback<BaseBean<IdBean>> {

    /** 仓库引用 */
    final PersonRepository repository;
    /** 回调接口 */
    final NetworkCallback<IdBean> callback;

    /**
     * 构造方法
     * @param repository 仓库引用
     * @param callback 回调接口
     */
    IdCallback(PersonRepository repository, NetworkCallback<IdBean> callback) {
        this.repository = repository;
        this.callback = callback;
    }

    /** 响应回调 */
    @Override
    public final void onResponse(retrofit2.Call<BaseBean<IdBean>> call, retrofit2.Response<BaseBean<IdBean>> response) {
        // body() is the converted bean, or null for an error status or an empty reply, and
        // handleResponse decides what the caller gets.
        PersonRepository.handleResponse(response.body(), callback);
    }

    /** 失败回调 */
    @Override
    public final void onFailure(retrofit2.Call<BaseBean<IdBean>> call, Throwable t) {
        // Failure reaches the caller only as the generic network error.
        PersonRepository.notifyNetworkError(callback);
    }
}
