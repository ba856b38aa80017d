/*
 * Hands the stock warning reply requested by WarehousePresenter.loadStockWarning to the view's
 * onStockWarningLoaded. Failures go to the same onError as the goods list, so the view gets the
 * message and status without knowing which request failed.
 */
package com.calverex.paymodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.paymodule.data.bean.StockWaringBean;
import com.calverex.paymodule.view.warehouse.WarehouseView;

final class WarehouseStockCallback implements NetworkCallback<StockWaringBean> {
    final WarehousePresenter presenter;

    WarehouseStockCallback(WarehousePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(BaseBean<StockWaringBean> result) {
        WarehouseView view = (WarehouseView) this.presenter.presenterView;
        view.onStockWarningLoaded(result);
    }

    @Override
    public void onError(String code, int status) {
        WarehouseView view = (WarehouseView) this.presenter.presenterView;
        view.onError(code, status);
    }
}
