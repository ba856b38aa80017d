/*
 * Passes a goods response or error from the repository unchanged to the GoodsPresenter's view. The
 * presenter is kept only to reach presenterView at callback time.
 */
package com.calverex.goodsmodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.goodsmodule.data.bean.GoodsBean;
import com.calverex.goodsmodule.view.FlashSaleGoodsView;

final class FlashSaleGoodsCallback implements NetworkCallback<GoodsBean> {
    final GoodsPresenter presenter;

    FlashSaleGoodsCallback(GoodsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(BaseBean<GoodsBean> bean) {
        // The whole BaseBean goes through, so the view unwraps the result itself.
        presenter.presenterView.onResult(bean);
    }

    @Override
    public void onError(String message, int code) {
        presenter.presenterView.onError(message, code);
    }
}
