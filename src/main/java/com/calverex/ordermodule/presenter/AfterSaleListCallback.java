/*
 * Delivers the after-sale options loaded by AfterSalePresenter.loadAfterSale to its
 * SelectAfterSaleView: success goes to onResult, and an error passes message and code to onError,
 * pairing with the onRequestStart that each load shows.
 */
package com.calverex.ordermodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.ordermodule.data.bean.SelectAfterSaleBean;
import com.calverex.ordermodule.view.SelectAfterSaleView;

final class AfterSaleListCallback implements NetworkCallback<SelectAfterSaleBean> {
    /**
     * The view is read from this presenter at reply time.
     */
    final AfterSalePresenter presenter;

    AfterSaleListCallback(AfterSalePresenter presenter) {

        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(BaseBean<SelectAfterSaleBean> result) {

        ((SelectAfterSaleView) presenter.presenterView).onResult(result);
    }

    @Override
    public final void onError(String msg, int code) {

        ((SelectAfterSaleView) presenter.presenterView).onError(msg, code);
    }
}
