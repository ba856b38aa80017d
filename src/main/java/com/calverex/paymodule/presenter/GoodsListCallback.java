/*
 * Relays the goods-list response from PurchaseRepository to the PurchaseGoodsView of the presenter
 * that created it, passing results and errors through unchanged.
 */
package com.calverex.paymodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.paymodule.data.bean.PurchaseGoodsBean;
import com.calverex.paymodule.view.purchase.PurchaseGoodsView;

final class GoodsListCallback implements NetworkCallback<PurchaseGoodsBean> {

    final GoodsFilterPresenter presenter;

    GoodsListCallback(GoodsFilterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(BaseBean<PurchaseGoodsBean> bean) {
        ((PurchaseGoodsView) presenter.presenterView).onResult(bean);
    }

    /**
     * The error message and code go to the view as they are; no loading state is cleared here.
     */
    @Override
    public void onError(String msg, int code) {
        ((PurchaseGoodsView) presenter.presenterView).onError(msg, code);
    }
}
