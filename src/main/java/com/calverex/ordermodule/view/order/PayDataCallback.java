/*
 * Relays the result of the pay-data request back to the presenter's view: a success hands over the
 * whole response wrapper to onPayResult, and an error passes through with its own code.
 */
package com.calverex.ordermodule.view.order;

import com.calverex.common.base.BaseBean;
import com.calverex.common.bean.PayDataBean;
import com.calverex.common.network.NetworkCallback;

final class PayDataCallback implements NetworkCallback<PayDataBean> {

    final OrderPresenter presenter;

    PayDataCallback(OrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BaseBean<PayDataBean> baseBean) {
        presenter.presenterView.onPayResult(baseBean);
    }

    @Override
    public void onError(String msg, int code) {
        presenter.presenterView.onError(msg, code);
    }

}
