/*
 * Finishes the tradition-order query enqueued by PersonRepository.getTraditionOrderList, handling
 * its OrderListBean reply exactly as OrderListCallback handles getOrderList's: body to
 * handleResponse, failure to notifyNetworkError.
 */
package com.calverex.personmodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.bean.OrderListBean;
import com.calverex.common.network.NetworkCallback;

/**
 * 传统订单列表回调
 * 处理传统订单记录查询结果
 */
final class TypedOrderListCallback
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
    TypedOrderListCallback(PersonRepository repository, NetworkCallback<OrderListBean> callback) {
        this.repository = repository;
        this.callback = callback;
    }

    /** 响应回调 */
    @Override
    public final void onResponse(retrofit2.Call<BaseBean<OrderListBean>> call, retrofit2.Response<BaseBean<OrderListBean>> response) {
        // With a non-2xx status, body() is null and is passed on as null.
        PersonRepository.handleResponse(response.body(), callback);
    }

    /** 失败回调 */
    @Override
    public final void onFailure(retrofit2.Call<BaseBean<OrderListBean>> call, Throwable t) {
        // The Throwable is discarded; only the network-error signal reaches the caller.
        PersonRepository.notifyNetworkError(callback);
    }
}
