package com.calverex.ordermodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.ordermodule.data.bean.OrderDetailsBean;

/**
 * Retrofit callback for the order-details request; it forwards the body on success and the
 * listener on failure to OrderDataManager.
 */
final class OrderDetailsCallback implements retrofit2.d<BaseBean<OrderDetailsBean>> {
    final com.calverex.ordermodule.data.OrderDataManager presenter;
    final com.calverex.common.network.NetworkCallback listener;


    OrderDetailsCallback(com.calverex.ordermodule.data.OrderDataManager presenter, com.calverex.common.network.NetworkCallback listener) {
        this.presenter = presenter;
        this.listener = listener;

    }

    @Override
    public final void a(retrofit2.u<BaseBean<OrderDetailsBean>> response) {
        // Only the body is passed on; status and headers are not inspected here.
        com.calverex.ordermodule.data.OrderDataManager.dispatchResult(response.c(), this.listener);
    }

    @Override
    public final void a(Throwable t) {
        OrderDataManager.access$4600(this.listener);
    }
}
