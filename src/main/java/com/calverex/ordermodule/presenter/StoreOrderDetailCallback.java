/*
 * Delivers the store order detail loaded by StoreOrderDetailPresenter.loadStoreOrderDetail to its
 * StoreOrderDetailView: success goes to onResult, and an error passes message and code to onError,
 * pairing with the onRequestStart each load shows.
 */
package com.calverex.ordermodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.ordermodule.data.bean.StoreOrderDetailBean;
import com.calverex.ordermodule.view.StoreOrderDetailView;

final class StoreOrderDetailCallback implements NetworkCallback<StoreOrderDetailBean> {
    /**
     * The view is read from this presenter at reply time.
     */
    final StoreOrderDetailPresenter presenter;

    StoreOrderDetailCallback(StoreOrderDetailPresenter presenter) {

        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(BaseBean<StoreOrderDetailBean> result) {

        ((StoreOrderDetailView) presenter.presenterView).onResult(result);
    }

    @Override
    public final void onError(String msg, int code) {

        ((StoreOrderDetailView) presenter.presenterView).onError(msg, code);
    }
}
