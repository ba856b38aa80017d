/*
 * Delivers the after-sale detail loaded by AfterSaleDetailPresenter.loadDetail to its
 * AfterSaleDetailView: success passes the full result to onResult, and an error forwards the
 * message and code to onError unchanged.
 */
package com.calverex.ordermodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.ordermodule.data.bean.AfterSaleDetailBean;
import com.calverex.ordermodule.view.AfterSaleDetailView;

final class AfterSaleDetailCallback implements NetworkCallback<AfterSaleDetailBean> {
    /**
     * The view is read from this presenter at reply time.
     */
    final AfterSaleDetailPresenter presenter;

    AfterSaleDetailCallback(AfterSaleDetailPresenter presenter) {

        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(BaseBean<AfterSaleDetailBean> result) {

        ((AfterSaleDetailView) presenter.presenterView).onResult(result);
    }

    @Override
    public final void onError(String msg, int code) {

        ((AfterSaleDetailView) presenter.presenterView).onError(msg, code);
    }
}
