/*
 * Bridges a Retrofit request returning BaseBean<AddressDetailsBean> to a
 * NetworkCallback<AddressDetailsBean>, where success and failure each go straight to a static
 * PersonRepository helper with the stored callback.
 */
package com.calverex.personmodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.personmodule.data.bean.AddressDetailsBean;

/**
 * 地址详情回调
 * 处理获取地址详情的接口结果
 */
final class AddressDetailsCallback
        implements retrofit2.Callback<BaseBean<AddressDetailsBean>> {

    /** 仓库引用 */
    final PersonRepository repository;
    /** 回调接口 */
    final NetworkCallback<AddressDetailsBean> callback;

    /**
     * 构造方法
     * @param repository 仓库引用
     * @param callback 回调接口
     */
    AddressDetailsCallback(PersonRepository repository, NetworkCallback<AddressDetailsBean> callback) {
        this.repository = repository;
        this.callback = callback;
    }

    /** 响应回调 */
    @Override
    public final void onResponse(retrofit2.Call<BaseBean<AddressDetailsBean>> call, retrofit2.Response<BaseBean<AddressDetailsBean>> response) {
        // The body goes through unchanged, and for non-2xx replies body() is null, so that null is
        // what handleResponse sees.
        PersonRepository.handleResponse(response.body(), callback);
    }

    /** 失败回调 */
    @Override
    public final void onFailure(retrofit2.Call<BaseBean<AddressDetailsBean>> call, Throwable t) {
        // t and call are ignored, so only the fact of failure is reported.
        PersonRepository.notifyNetworkError(callback);
    }
}
