/*
 * Relays the result of the member-card request enqueued by PersonRepository.getCard to the
 * caller's NetworkCallback<CardBean>, through the repository's shared response and network-error
 * handling.
 */
package com.calverex.personmodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.personmodule.data.bean.CardBean;

/**
 * 会员卡信息回调
 * 处理会员卡信息结果
 */
final class CardCallback
        implements retrofit2.Callback<BaseBean<CardBean>> {

    /** 仓库引用 */
    final PersonRepository repository;
    /** 回调接口 */
    final NetworkCallback<CardBean> callback;

    /**
     * 构造方法
     * @param repository 仓库引用
     * @param callback 回调接口
     */
    CardCallback(PersonRepository repository, NetworkCallback<CardBean> callback) {
        this.repository = repository;
        this.callback = callback;
    }

    /** 响应回调 */
    @Override
    public final void onResponse(retrofit2.Call<BaseBean<CardBean>> call, retrofit2.Response<BaseBean<CardBean>> response) {
        // body() is null when Retrofit gets a non-2xx status, so handleResponse also receives null
        // in that case.
        PersonRepository.handleResponse(response.body(), callback);
    }

    /** 失败回调 */
    @Override
    public final void onFailure(retrofit2.Call<BaseBean<CardBean>> call, Throwable t) {
        // The Throwable is not forwarded; the caller only hears of a network error.
        PersonRepository.notifyNetworkError(callback);
    }
}
