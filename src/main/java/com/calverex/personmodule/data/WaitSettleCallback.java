/*
 * Completes the pending-settlement list query made by PersonRepository.getWaitSettle, forwarding a
 * WaitSettleBean reply body to handleResponse and any call failure to notifyNetworkError, together
 * with the caller's callback.
 */
package com.calverex.personmodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.personmodule.data.bean.WaitSettleBean;

/**
 * 待结算列表回调
 * 处理待结算列表查询结果
 */
final class WaitSettleCallback
        implements retrofit2.Callback<BaseBean<WaitSettleBean>> {

    /** 仓库引用 */
    final PersonRepository repository;
    /** 回调接口 */
    final NetworkCallback<WaitSettleBean> callback;

    /**
     * 构造方法
     * @param repository 仓库引用
     * @param callback 回调接口
     */
    WaitSettleCallback(PersonRepository repository, NetworkCallback<WaitSettleBean> callback) {
        this.repository = repository;
        this.callback = callback;
    }

    /** 响应回调 */
    @Override
    public final void onResponse(retrofit2.Call<BaseBean<WaitSettleBean>> call, retrofit2.Response<BaseBean<WaitSettleBean>> response) {
        // Retrofit supplies a null body for non-2xx replies, and handleResponse is given that
        // null.
        PersonRepository.handleResponse(response.body(), callback);
    }

    /** 失败回调 */
    @Override
    public final void onFailure(retrofit2.Call<BaseBean<WaitSettleBean>> call, Throwable t) {
        // Only the callback is passed; t does not reach it.
        PersonRepository.notifyNetworkError(callback);
    }
}
