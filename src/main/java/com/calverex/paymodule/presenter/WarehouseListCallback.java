/*
 * Carries the warehouse goods page from WarehousePresenter.queryWarehouseGoods to the view's
 * onResult, and sends the message and status to onError on failure. The stock warning load on the
 * same presenter reports its errors to that same onError.
 */
package com.calverex.paymodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.paymodule.data.bean.WareHouseBean;
import com.calverex.paymodule.view.warehouse.WarehouseView;

final class WarehouseListCallback implements NetworkCallback<WareHouseBean> {
    final WarehousePresenter presenter;

    WarehouseListCallback(WarehousePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(BaseBean<WareHouseBean> result) {
        WarehouseView view = (WarehouseView) this.presenter.presenterView;
        view.onResult(result);
    }

    @Override
    public void onError(String code, int status) {
        WarehouseView view = (WarehouseView) this.presenter.presenterView;
        view.onError(code, status);
    }
}
