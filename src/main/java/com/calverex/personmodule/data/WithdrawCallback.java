/*
 * Relays the result of a request returning a WillCashBean to a NetworkCallback. Retrofit calls
 * onResponse for any HTTP reply and onFailure when none arrives, and both hand off to the static
 * helpers on PersonRepository, just as UpdateCallback does.
 */
package com.calverex.personmodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.personmodule.data.bean.WillCashBean;

/**
 * 可提现金额回调
 * 处理获取可提现金额的接口结果
 */
final class WithdrawCallback
        implements retrofit2.Callback<BaseBean<WillCashBean>> {

    /** 仓库引用 */
    final PersonRepository repository;
    /** 回调接口 */
    final NetworkCallback<WillCashBean> callback;

    /**
     * 构造方法
     * @param repository 仓库引用
     * @param callback 回调接口
     */
    WithdrawCallback(PersonRepository repository, NetworkCallback<WillCashBean> callback) {
        this.repository = repository;
        this.callback = callback;
    }

    /** 响应回调 */
    @Override
    public final void onResponse(retrofit2.Call<BaseBean<WillCashBean>> call, retrofit2.Response<BaseBean<WillCashBean>> response) {
        // For a non-2xx reply Retrofit's body is null, and it reaches handleResponse as is.
        PersonRepository.handleResponse(response.body(), callback);
    }

    /** 失败回调 */
    @Override
    public final void onFailure(retrofit2.Call<BaseBean<WillCashBean>> call, Throwable t) {
        // The Throwable is dropped; the callback learns only that the network failed.
        PersonRepository.notifyNetworkError(callback);
    }
}
