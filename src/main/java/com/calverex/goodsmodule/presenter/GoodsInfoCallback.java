/*
 * Holds only the presenter and casts its presenterView to GoodsDetailsView on each call. The
 * response is not read, so an empty recommendation list is left to showGoodsResult to handle.
 */
package com.calverex.goodsmodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.goodsmodule.data.bean.GoodsBean;
import com.calverex.goodsmodule.view.GoodsDetailsView;

/**
 * Delivers the recommended goods from loadRecommendGoods to the view. Errors are forwarded to onError
 * unchanged.
 */
final class GoodsInfoCallback implements NetworkCallback<GoodsBean> {

    final GoodsDetailsPresenter presenter;

    GoodsInfoCallback(GoodsDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(BaseBean<GoodsBean> response) {
        ((GoodsDetailsView) presenter.presenterView).showGoodsResult(response);
    }

    @Override
    public void onError(String errorMsg, int code) {
        ((GoodsDetailsView) presenter.presenterView).onError(errorMsg, code);
    }

}
