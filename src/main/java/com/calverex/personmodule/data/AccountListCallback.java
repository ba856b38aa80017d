/*
 * Relays the outcome of a Retrofit request for BaseBean<AccountListBean> to a
 * NetworkCallback<AccountListBean>, with both paths going through static helpers on
 * PersonRepository.
 */
package com.calverex.personmodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.personmodule.data.bean.AccountListBean;

/**
 * 账户列表回调
 * 处理获取提现账户列表的接口结果
 */
final class AccountListCallback
        implements retrofit2.Callback<BaseBean<AccountListBean>> {

    /** 仓库引用 */
    final PersonRepository repository;
    /** 回调接口 */
    final NetworkCallback<AccountListBean> callback;

    /**
     * 构造方法
     * @param repository 仓库引用
     * @param callback 回调接口
     */
    AccountListCallback(PersonRepository repository, NetworkCallback<AccountListBean> callback) {
        this.repository = repository;
        this.callback = callback;
    }

    /** 响应回调 */
    @Override
    public final void onResponse(retrofit2.Call<BaseBean<AccountListBean>> call, retrofit2.Response<BaseBean<AccountListBean>> response) {
        // Retrofit calls this for every HTTP reply, error statuses included, and body() is null
        // for those or for an empty body, so handleResponse must accept null.
        PersonRepository.handleResponse(response.body(), callback);
    }

    /** 失败回调 */
    @Override
    public final void onFailure(retrofit2.Call<BaseBean<AccountListBean>> call, Throwable t) {
        // Every transport failure gets the same notice, and the Throwable is not passed on.
        PersonRepository.notifyNetworkError(callback);
    }
}
