/*
 * Reports the outcome of saving a stock warning. The reply goes to the view's onSaveSuccess, while
 * a failure calls onSaveError without the code or status.
 */
package com.calverex.paymodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.paymodule.view.warehouse.StockWarningView;

final class StockWarningMessageCallback implements NetworkCallback<String> {
    final StockWarningPresenter presenter;

    StockWarningMessageCallback(StockWarningPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(BaseBean<String> result) {
        StockWarningView warningView = (StockWarningView) this.presenter.presenterView;
        warningView.onSaveSuccess(result);
    }

    @Override
    public void onError(String code, int status) {
        StockWarningView warningView = (StockWarningView) this.presenter.presenterView;
        warningView.onSaveError();
    }
}
