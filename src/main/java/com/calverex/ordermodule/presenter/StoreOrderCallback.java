/*
 * Delivers a page of store orders loaded by StoreOrderPresenter.loadStoreOrders to its
 * StoreOrderListView: success goes to onResult, and an error passes message and code to onError.
 */
package com.calverex.ordermodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.ordermodule.data.bean.StoreOrderBean;
import com.calverex.ordermodule.view.StoreOrderListView;

final class StoreOrderCallback implements NetworkCallback<StoreOrderBean> {
    /**
     * The view is read from this presenter at reply time.
     */
    final StoreOrderPresenter presenter;

    StoreOrderCallback(StoreOrderPresenter presenter) {

        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(BaseBean<StoreOrderBean> result) {

        ((StoreOrderListView) presenter.presenterView).onResult(result);
    }

    @Override
    public final void onError(String msg, int code) {

        ((StoreOrderListView) presenter.presenterView).onError(msg, code);
    }
}
