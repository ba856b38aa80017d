package com.calverex.ordermodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.ordermodule.data.bean.TraditionOrderBean;

/**
 * Retrofit callback for the tradition-order request; success and failure are both handed to
 * OrderDataManager helpers together with the listener passed in.
 */
final class TraditionOrderCallback implements retrofit2.d<BaseBean<TraditionOrderBean>> {
    final com.calverex.ordermodule.data.OrderDataManager presenter;
    final com.calverex.common.network.NetworkCallback listener;

    TraditionOrderCallback(com.calverex.ordermodule.data.OrderDataManager presenter, com.calverex.common.network.NetworkCallback listener) {
        this.presenter = presenter;
        this.listener = listener;
    }

    @Override
    public final void a(retrofit2.u<BaseBean<TraditionOrderBean>> response) {
        // Only the response body goes to dispatchResult, so a null body is passed through as is.
        com.calverex.ordermodule.data.OrderDataManager.dispatchResult(response.c(), this.listener);
    }

    @Override
    public final void a(Throwable t) {
        OrderDataManager.access$2900(this.listener);
    }
}
