/*
 * Forwards a goods response or error unchanged to the GoodsPresenter's view, in the same way as
 * FlashSaleGoodsCallback.
 */
package com.calverex.goodsmodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.goodsmodule.data.bean.GoodsBean;
import com.calverex.goodsmodule.view.FlashSaleGoodsView;

final class LongSaleGoodsCallback implements NetworkCallback<GoodsBean> {

    /**
     * Kept only to reach presenterView when the request finishes.
     */
    final GoodsPresenter presenter;

    LongSaleGoodsCallback(GoodsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(BaseBean<GoodsBean> bean) {
        presenter.presenterView.onResult(bean);
    }

    @Override
    public void onError(String message, int code) {
        presenter.presenterView.onError(message, code);
    }
}
