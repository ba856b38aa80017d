/*
 * Finishes the add-to-cart started by GoodsListPresenter.addToCartBySku. On success the returned
 * id is not read and only the list view's showEmpty is called. Errors are passed to the view's
 * onError.
 */
package com.calverex.goodsmodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.common.bean.IdBean;
import com.calverex.goodsmodule.view.GoodsListView;

final class CartOpCallback implements NetworkCallback<IdBean> {

    final GoodsListPresenter presenter;

    CartOpCallback(GoodsListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(BaseBean<IdBean> response) {
        ((GoodsListView) presenter.presenterView).showEmpty();
    }

    @Override
    public void onError(String errorMsg, int code) {
        ((GoodsListView) presenter.presenterView).onError(errorMsg, code);
    }

}
