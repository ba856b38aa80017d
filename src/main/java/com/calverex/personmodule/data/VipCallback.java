/*
 * Routes the member-list reply from PersonRepository.getVip to the caller's
 * NetworkCallback<VipBean>, using the repository's shared handleResponse and notifyNetworkError.
 */
package com.calverex.personmodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.personmodule.data.bean.VipBean;

/**
 * 会员列表回调
 * 处理会员列表查询结果
 */
final class VipCallback
        implements retrofit2.Callback<BaseBean<VipBean>> {

    /** 仓库引用 */
    final PersonRepository repository;
    /** 回调接口 */
    final NetworkCallback<VipBean> callback;

    /**
     * 构造方法
     * @param repository 仓库引用
     * @param callback 回调接口
     */
    VipCallback(PersonRepository repository, NetworkCallback<VipBean> callback) {
        this.repository = repository;
        this.callback = callback;
    }

    /** 响应回调 */
    @Override
    public final void onResponse(retrofit2.Call<BaseBean<VipBean>> call, retrofit2.Response<BaseBean<VipBean>> response) {
        // Invoked for any HTTP status; a non-2xx reply gives a null body.
        PersonRepository.handleResponse(response.body(), callback);
    }

    /** 失败回调 */
    @Override
    public final void onFailure(retrofit2.Call<BaseBean<VipBean>> call, Throwable t) {
        // Covers connection and conversion failures alike, with t not passed on.
        PersonRepository.notifyNetworkError(callback);
    }
}
