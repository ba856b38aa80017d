/*
 * Relays a Retrofit call whose BaseBean holds a single LogisticsBean.ListBean, not the whole
 * LogisticsBean, to a NetworkCallback of that nested type through PersonRepository's static
 * helpers.
 */
package com.calverex.personmodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.personmodule.data.bean.LogisticsBean;

/**
 * 物流详情回调
 * 处理查询物流公司详情的接口结果
 */
final class LogisticsListCallback
        implements retrofit2.Callback<BaseBean<LogisticsBean.ListBean>> {

    /** 仓库引用 */
    final PersonRepository repository;
    /** 回调接口 */
    final NetworkCallback<LogisticsBean.ListBean> callback;

    /**
     * 构造方法
     * @param repository 仓库引用
     * @param callback 回调接口
     */
    LogisticsListCallback(PersonRepository repository, NetworkCallback<LogisticsBean.ListBean> callback) {
        this.repository = repository;
        this.callback = callback;
    }

    /** 响应回调 */
    @Override
    public final void onResponse(retrofit2.Call<BaseBean<LogisticsBean.ListBean>> call, retrofit2.Response<BaseBean<LogisticsBean.ListBean>> response) {
        // body() yields the typed bean, or null if the HTTP status was not successful, and either
        // one goes on to handleResponse.
        PersonRepository.handleResponse(response.body(), callback);
    }

    /** 失败回调 */
    @Override
    public final void onFailure(retrofit2.Call<BaseBean<LogisticsBean.ListBean>> call, Throwable t) {
        // All failures collapse into one network-error notice.
        PersonRepository.notifyNetworkError(callback);
    }
}
