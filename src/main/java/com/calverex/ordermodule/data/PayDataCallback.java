package com.calverex.ordermodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.bean.PayDataBean;

/**
 * Retrofit callback for the pay-data request, same shape as the other order callbacks.
 */
final class PayDataCallback implements retrofit2.d<BaseBean<PayDataBean>> {
    final com.calverex.ordermodule.data.OrderDataManager presenter;
    final com.calverex.common.network.NetworkCallback listener;


    PayDataCallback(com.calverex.ordermodule.data.OrderDataManager presenter, com.calverex.common.network.NetworkCallback listener) {
        this.presenter = presenter;
        this.listener = listener;

    }

    @Override
    public final void a(retrofit2.u<BaseBean<PayDataBean>> response) {
        // The body alone goes to dispatchResult; a null body is passed through unchanged.
        com.calverex.ordermodule.data.OrderDataManager.dispatchResult(response.c(), this.listener);
    }

    @Override
    public final void a(Throwable t) {
        OrderDataManager.access$8100(this.listener);
    }
}
