/*
 * Forwards the result of a Retrofit call typed BaseBean<AddressBean> to the caller's
 * NetworkCallback<AddressBean>, delegating both outcomes to PersonRepository's static handlers.
 */
package com.calverex.personmodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.bean.AddressBean;
import com.calverex.common.network.NetworkCallback;

/**
 * 地址列表回调
 * 处理获取地址列表的接口结果
 */
final class AddressCallback
        implements retrofit2.Callback<BaseBean<AddressBean>> {

    /** 仓库引用 */
    final PersonRepository repository;
    /** 回调接口 */
    final NetworkCallback<AddressBean> callback;

    /**
     * 构造方法
     * @param repository 仓库引用
     * @param callback 回调接口
     */
    AddressCallback(PersonRepository repository, NetworkCallback<AddressBean> callback) {
        this.repository = repository;
        this.callback = callback;
    }

    /** 响应回调 */
    @Override
    public final void onResponse(retrofit2.Call<BaseBean<AddressBean>> call, retrofit2.Response<BaseBean<AddressBean>> response) {
        // Reached for any HTTP status; Retrofit leaves body() null when the status is
        // unsuccessful, so null reaches handleResponse too.
        PersonRepository.handleResponse(response.body(), callback);
    }

    /** 失败回调 */
    @Override
    public final void onFailure(retrofit2.Call<BaseBean<AddressBean>> call, Throwable t) {
        // Network and conversion errors all end in the one error notice, whatever t holds.
        PersonRepository.notifyNetworkError(callback);
    }
}
