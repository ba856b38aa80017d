/*
 * Adapts a Retrofit call for BaseBean<SettleRecordBean> to a NetworkCallback<SettleRecordBean>,
 * sending any reply to handleResponse and any failed call to notifyNetworkError on
 * PersonRepository.
 */
package com.calverex.personmodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.personmodule.data.bean.SettleRecordBean;

/**
 * 结算记录回调
 * 处理获取结算记录的接口结果
 */
final class SettleRecordCallback
        implements retrofit2.Callback<BaseBean<SettleRecordBean>> {

    /** 仓库引用 */
    final PersonRepository repository;
    /** 回调接口 */
    final NetworkCallback<SettleRecordBean> callback;

    /**
     * 构造方法
     * @param repository 仓库引用
     * @param callback 回调接口
     */
    SettleRecordCallback(PersonRepository repository, NetworkCallback<SettleRecordBean> callback) {
        this.repository = repository;
        this.callback = callback;
    }

    /** 响应回调 */
    @Override
    public final void onResponse(retrofit2.Call<BaseBean<SettleRecordBean>> call, retrofit2.Response<BaseBean<SettleRecordBean>> response) {
        // body() is null whenever the status is unsuccessful or the body is empty, and no check is
        // made here, so handleResponse sees that null.
        PersonRepository.handleResponse(response.body(), callback);
    }

    /** 失败回调 */
    @Override
    public final void onFailure(retrofit2.Call<BaseBean<SettleRecordBean>> call, Throwable t) {
        // The caller hears of failure without its cause.
        PersonRepository.notifyNetworkError(callback);
    }
}
