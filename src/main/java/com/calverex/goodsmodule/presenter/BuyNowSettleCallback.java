/*
 * Receives the settlement response for the branch of CreateOrderCallback where the sale type is
 * not "3", and shows it with the details view's showSettleResult, the same method SettleCallback
 * uses. Errors go to onError.
 */
package com.calverex.goodsmodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.bean.SettleBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.goodsmodule.view.GoodsDetailsView;

final class BuyNowSettleCallback implements NetworkCallback<SettleBean> {

    final GoodsDetailsPresenter presenter;

    BuyNowSettleCallback(GoodsDetailsPresenter presenter) {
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
