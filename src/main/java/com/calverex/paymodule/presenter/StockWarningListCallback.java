/*
 * Returns the stock warning list loaded by StockWarningPresenter to its view: onResult gets the
 * whole reply on success, and onError gets the message and status on failure. The same repository
 * request also serves the warehouse screen through WarehouseStockCallback.
 */
package com.calverex.paymodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.paymodule.data.bean.StockWaringBean;
import com.calverex.paymodule.view.warehouse.StockWarningView;

final class StockWarningListCallback implements NetworkCallback<StockWaringBean> {
    final StockWarningPresenter presenter;

    StockWarningListCallback(StockWarningPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(BaseBean<StockWaringBean> result) {
        StockWarningView warningView = (StockWarningView) this.presenter.presenterView;
        warningView.onResult(result);
    }

    @Override
    public void onError(String code, int status) {
        StockWarningView warningView = (StockWarningView) this.presenter.presenterView;
        warningView.onError(code, status);
    }
}
