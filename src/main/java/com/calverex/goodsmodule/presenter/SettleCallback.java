/*
 * Receives the settlement response for sale type "3" from CreateOrderCallback's getPreSettlement
 * request. It shows the response with showSettleResult, the same view method BuyNowSettleCallback
 * uses. Errors go to onError.
 */
package com.calverex.goodsmodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.bean.SettleBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.goodsmodule.view.GoodsDetailsView;

final class SettleCallback implements NetworkCallback<SettleBean> {

    final GoodsDetailsPresenter presenter;

    SettleCallback(GoodsDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(BaseBean<SettleBean> response) {
        ((GoodsDetailsView) presenter.presenterView).showSettleResult(response);
    }

    @Override
    public void onError(String errorMsg, int code) {
        ((GoodsDetailsView) presenter.presenterView).onError(errorMsg, code);
    }

}
