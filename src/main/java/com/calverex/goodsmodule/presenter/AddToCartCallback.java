package com.calverex.goodsmodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.common.bean.IdBean;
import com.calverex.goodsmodule.view.GoodsDetailsView;

/**
 * Completes the add-to-cart from addSkusToCart and passes the id result to the view. Errors go
 * to the view's onError.
 */
final class AddToCartCallback implements NetworkCallback<IdBean> {

    final GoodsDetailsPresenter presenter;

    AddToCartCallback(GoodsDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(BaseBean<IdBean> response) {
        ((GoodsDetailsView) presenter.presenterView).showIdResult(response);
    }

    @Override
    public void onError(String errorMsg, int code) {
        ((GoodsDetailsView) presenter.presenterView).onError(errorMsg, code);
    }

}
