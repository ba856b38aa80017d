/*
 * Sends the total reply requested for GoodsFilterPresenter to its view's showTotal. Errors are
 * ignored, so on failure the view gets no call at all.
 */
package com.calverex.paymodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.paymodule.data.bean.TotalBean;
import com.calverex.paymodule.view.purchase.PurchaseGoodsView;

final class PurchaseTotalCallback implements NetworkCallback<TotalBean> {
    final GoodsFilterPresenter presenter;

    PurchaseTotalCallback(GoodsFilterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(BaseBean<TotalBean> result) {
        PurchaseGoodsView view = (PurchaseGoodsView) presenter.presenterView;
        view.showTotal(result);
    }

    @Override
    public void onError(String code, int status) {
    }
}
