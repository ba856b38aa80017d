/*
 * Delivers a Retrofit result of BaseBean<RouteBean> to a NetworkCallback<RouteBean>, keeping
 * Retrofit's Call and Response types out of the caller's view.
 */
package com.calverex.personmodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.personmodule.data.bean.RouteBean;

/**
 * 足迹回调
 * 处理获取浏览历史的接口结果
 */
final class RouteCallback
        implements retrofit2.Callback<BaseBean<RouteBean>> {

    /** 仓库引用 */
    final PersonRepository repository;
    /** 回调接口 */
    final NetworkCallback<RouteBean> callback;

    /**
     * 构造方法
     * @param repository 仓库引用
     * @param callback 回调接口
     */
    RouteCallback(PersonRepository repository, NetworkCallback<RouteBean> callback) {
        this.repository = repository;
        this.callback = callback;
    }

    /** 响应回调 */
    @Override
    public final void onResponse(retrofit2.Call<BaseBean<RouteBean>> call, retrofit2.Response<BaseBean<RouteBean>> response) {
        // The bean is passed whole, and with an unsuccessful HTTP status body() is null, so
        // handleResponse receives null.
        PersonRepository.handleResponse(response.body(), callback);
    }

    /** 失败回调 */
    @Override
    public final void onFailure(retrofit2.Call<BaseBean<RouteBean>> call, Throwable t) {
        // Every failure is reported alike, whatever its cause.
        PersonRepository.notifyNetworkError(callback);
    }
}
