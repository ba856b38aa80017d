/*
 * Delivers a pre-sale settlement result requested through OrderDetailPresenter to its
 * OrderDetailView: success goes to onPreSellSettleLoaded, and an error calls showLoadingHint
 * without the message or code.
 */
package com.calverex.ordermodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.bean.PreSellSettleBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.ordermodule.view.OrderDetailView;

final class PreSellSettleCallback implements NetworkCallback<PreSellSettleBean> {
    /**
     * The view is read from this presenter when the reply arrives.
     */
    final OrderDetailPresenter presenter;

    PreSellSettleCallback(OrderDetailPresenter presenter) {

        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(BaseBean<PreSellSettleBean> result) {

        ((OrderDetailView) presenter.presenterView).onPreSellSettleLoaded(result);
    }

    @Override
    public final void onError(String msg, int code) {

        ((OrderDetailView) presenter.presenterView).showLoadingHint();
    }
}
