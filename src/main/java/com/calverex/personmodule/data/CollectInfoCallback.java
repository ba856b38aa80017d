/*
 * Hands the result of a Retrofit call for BaseBean<CollectInfoBean> to a
 * NetworkCallback<CollectInfoBean>, so callers get one typed callback in place of Retrofit's
 * Response and Throwable.
 */
package com.calverex.personmodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.personmodule.data.bean.CollectInfoBean;

/**
 * 收藏列表回调
 * 处理获取收藏列表的接口结果
 */
final class CollectInfoCallback
        implements retrofit2.Callback<BaseBean<CollectInfoBean>> {

    /** 仓库引用 */
    final PersonRepository repository;
    /** 回调接口 */
    final NetworkCallback<CollectInfoBean> callback;

    /**
     * 构造方法
     * @param repository 仓库引用
     * @param callback 回调接口
     */
    CollectInfoCallback(PersonRepository repository, NetworkCallback<CollectInfoBean> callback) {
        this.repository = repository;
        this.callback = callback;
    }

    /** 响应回调 */
    @Override
    public final void onResponse(retrofit2.Call<BaseBean<CollectInfoBean>> call, retrofit2.Response<BaseBean<CollectInfoBean>> response) {
        // Invoked whatever the HTTP code; body() comes back null when that code is not 2xx, and
        // handleResponse receives it as is.
        PersonRepository.handleResponse(response.body(), callback);
    }

    /** 失败回调 */
    @Override
    public final void onFailure(retrofit2.Call<BaseBean<CollectInfoBean>> call, Throwable t) {
        // The failure cause is not forwarded, so the caller only learns that the call failed.
        PersonRepository.notifyNetworkError(callback);
    }
}
