/*
 * Returns the wallet data requested by PersonRepository.getWalletInfo to the caller:
 * handleResponse gets the WalletInfoBean body, and notifyNetworkError runs when the call fails
 * without a usable reply.
 */
package com.calverex.personmodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.personmodule.data.bean.WalletInfoBean;

/**
 * 钱包信息回调
 * 处理钱包余额等信息结果
 */
final class WalletInfoCallback
        implements retrofit2.Callback<BaseBean<WalletInfoBean>> {

    /** 仓库引用 */
    final PersonRepository repository;
    /** 回调接口 */
    final NetworkCallback<WalletInfoBean> callback;

    /**
     * 构造方法
     * @param repository 仓库引用
     * @param callback 回调接口
     */
    WalletInfoCallback(PersonRepository repository, NetworkCallback<WalletInfoBean> callback) {
        this.repository = repository;
        this.callback = callback;
    }

    /** 响应回调 */
    @Override
    public final void onResponse(retrofit2.Call<BaseBean<WalletInfoBean>> call, retrofit2.Response<BaseBean<WalletInfoBean>> response) {
        // A non-2xx status still lands here, with body() returning null.
        PersonRepository.handleResponse(response.body(), callback);
    }

    /** 失败回调 */
    @Override
    public final void onFailure(retrofit2.Call<BaseBean<WalletInfoBean>> call, Throwable t) {
        // The failure's cause in t is not forwarded.
        PersonRepository.notifyNetworkError(callback);
    }
}
