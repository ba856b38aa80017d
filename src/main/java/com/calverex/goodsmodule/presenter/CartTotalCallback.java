/*
 * Delivers the cart total requested by GoodsDetailsPresenter.loadCartTotal to the details view
 * through showCarTotalResult. Of the callbacks that serve the details presenter, it is the only
 * one whose onError does not reach the view.
 */
package com.calverex.goodsmodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.goodsmodule.data.bean.CarTotalBean;
import com.calverex.goodsmodule.view.GoodsDetailsView;

final class CartTotalCallback implements NetworkCallback<CarTotalBean> {

    final GoodsDetailsPresenter presenter;

    CartTotalCallback(GoodsDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(BaseBean<CarTotalBean> response) {
        ((GoodsDetailsView) presenter.presenterView).showCarTotalResult(response);
    }

    @Override
    public void onError(String errorMsg, int code) {
        // errors while loading the cart total are ignored
    }

}
