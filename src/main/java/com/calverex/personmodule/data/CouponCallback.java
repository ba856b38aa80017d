/*
 * Routes a Retrofit reply of BaseBean<CouponBean> to a NetworkCallback<CouponBean>, with all
 * reading of the bean and of failures done by static PersonRepository methods.
 */
package com.calverex.personmodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.bean.CouponBean;
import com.calverex.common.network.NetworkCallback;

/**
 * 优惠券回调
 * 处理获取优惠券列表的接口结果
 */
final class CouponCallback
        implements retrofit2.Callback<BaseBean<CouponBean>> {

    /** 仓库引用 */
    final PersonRepository repository;
    /** 回调接口 */
    final NetworkCallback<CouponBean> callback;

    /**
     * 构造方法
     * @param repository 仓库引用
     * @param callback 回调接口
     */
    CouponCallback(PersonRepository repository, NetworkCallback<CouponBean> callback) {
        this.repository = repository;
        this.callback = callback;
    }

    /** 响应回调 */
    @Override
    public final void onResponse(retrofit2.Call<BaseBean<CouponBean>> call, retrofit2.Response<BaseBean<CouponBean>> response) {
        // No status check is made here: on an unsuccessful code body() is null, and that null is
        // still handed on.
        PersonRepository.handleResponse(response.body(), callback);
    }

    /** 失败回调 */
    @Override
    public final void onFailure(retrofit2.Call<BaseBean<CouponBean>> call, Throwable t) {
        // The same notice is sent whatever t is.
        PersonRepository.notifyNetworkError(callback);
    }
}
