/*
 * Delivers payment data fetched for an order to the details view through onPayData, or passes a
 * failure's message and code unchanged to onError.
 */
package com.calverex.ordermodule.view.order;

import com.calverex.common.base.BaseBean;
import com.calverex.common.bean.PayDataBean;
import com.calverex.common.network.NetworkCallback;

final class PayCallback implements NetworkCallback<PayDataBean> {
    final OrderDetailsPresenter presenter;

    PayCallback(OrderDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BaseBean<PayDataBean> baseBean) {
        presenter.presenterView.onPayData(baseBean);
    }

    @Override
    public void onFailure(String error, int code) {
        presenter.presenterView.onError(error, code);
    }
}
