package com.calverex.ordermodule.data;

import com.calverex.common.base.BaseBean;

/**
 * Retrofit callback for requests whose result is a plain string.
 */
final class StringCallback implements retrofit2.d<BaseBean<String>> {
    final com.calverex.ordermodule.data.OrderDataManager presenter;
    final com.calverex.common.network.NetworkCallback listener;


    StringCallback(com.calverex.ordermodule.data.OrderDataManager presenter, com.calverex.common.network.NetworkCallback listener) {
        this.presenter = presenter;
        this.listener = listener;

    }

    @Override
    public final void a(retrofit2.u<BaseBean<String>> response) {
        // The body alone goes to dispatchResult, so a null body reaches the listener path as is.
        com.calverex.ordermodule.data.OrderDataManager.dispatchResult(response.c(), this.listener);
    }

    @Override
    public final void a(Throwable t) {
        OrderDataManager.access$6200(this.listener);
    }
}
