/*
 * Hands the OrderListBean outcome of PersonRepository.getOrderList to the caller;
 * getTraditionOrderList delivers the same bean type through TypedOrderListCallback, which behaves
 * the same way.
 */
package com.calverex.personmodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.bean.OrderListBean;
import com.calverex.common.network.NetworkCallback;

/**
 * 订单列表回调
 * 处理订单列表查询结果
 */
final class OrderListCallback
        implements retrofit2.Callback<BaseBean<OrderListBean>> {

    /** 仓库引用 */
    final PersonRepository repository;
    /** 回调接口 */
    final NetworkCallback<OrderListBean> callback;

    /**
     * 构造方法
     * @param repository 仓库引用
     * @param callback 回调接口
     */
    OrderListCallback(PersonRepository repository, NetworkCallback<OrderListBean> callback) {
        this.repository = repository;
        this.callback = callback;
    }

    /** 响应回调 */
    @Override
    public final void onResponse(retrofit2.Call<BaseBean<OrderListBean>> call, retrofit2.Response<BaseBean<OrderListBean>> response) {
        // Retrofit returns null from body() for non-2xx replies, so the handler sees null there.
        PersonRepository.handleResponse(response.body(), callback);
    }

    /** 失败回调 */
    @Override
    public final void onFailure(retrofit2.Call<BaseBean<OrderListBean>> call, Throwable t) {
        // Transport or conversion failures end here, reported without their cause.
        PersonRepository.notifyNetworkError(callback);
    }
}
