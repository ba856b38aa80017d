/*
 * Adapts a Retrofit request for BaseBean<LogisticsBean> to a NetworkCallback<LogisticsBean>: a
 * reply goes to handleResponse and a failed call to notifyNetworkError, both on PersonRepository.
 */
package com.calverex.personmodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.personmodule.data.bean.LogisticsBean;

/**
 * 物流列表回调
 * 处理获取物流公司列表的接口结果
 */
final class LogisticsCallback
        implements retrofit2.Callback<BaseBean<LogisticsBean>> {

    /** 仓库引用 */
    final PersonRepository repository;
    /** 回调接口 */
    final NetworkCallback<LogisticsBean> callback;

    /**
     * 构造方法
     * @param repository 仓库引用
     * @param callback 回调接口
     */
    LogisticsCallback(PersonRepository repository, NetworkCallback<LogisticsBean> callback) {
        this.repository = repository;
        this.callback = callback;
    }

    /** 响应回调 */
    @Override
    public final void onResponse(retrofit2.Call<BaseBean<LogisticsBean>> call, retrofit2.Response<BaseBean<LogisticsBean>> response) {
        // Retrofit calls onResponse for error statuses as well, with body() null then, so the null
        // case is left to handleResponse.
        PersonRepository.handleResponse(response.body(), callback);
    }

    /** 失败回调 */
    @Override
    public final void onFailure(retrofit2.Call<BaseBean<LogisticsBean>> call, Throwable t) {
        // The reason for the failure is not handed on.
        PersonRepository.notifyNetworkError(callback);
    }
}
