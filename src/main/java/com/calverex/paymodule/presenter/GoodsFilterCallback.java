/*
 * Returns the category reply requested by WarehousePresenter.loadGoodsFilter to the view's
 * onGoodsFilterLoaded. A failure calls onFilterFailed without the code or status, so the view
 * cannot tell one failure from another.
 */
package com.calverex.paymodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.paymodule.data.bean.GoodsFilterBean;
import com.calverex.paymodule.view.warehouse.WarehouseView;

final class GoodsFilterCallback implements NetworkCallback<GoodsFilterBean> {
    final WarehousePresenter presenter;

    GoodsFilterCallback(WarehousePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(BaseBean<GoodsFilterBean> result) {
        WarehouseView view = (WarehouseView) this.presenter.presenterView;
        view.onGoodsFilterLoaded(result);
    }

    @Override
    public void onError(String code, int status) {
        WarehouseView view = (WarehouseView) this.presenter.presenterView;
        view.onFilterFailed();
    }
}
