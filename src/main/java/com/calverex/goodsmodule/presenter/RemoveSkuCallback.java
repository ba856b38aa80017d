/*
 * Used by GoodsDetailsPresenter.receiveCoupon. A successful response is not read and only triggers
 * the details view's showEmpty. Errors reach the view's onError with their message and code.
 */
package com.calverex.goodsmodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.goodsmodule.view.GoodsDetailsView;

final class RemoveSkuCallback implements NetworkCallback<String> {

    final GoodsDetailsPresenter presenter;

    RemoveSkuCallback(GoodsDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(BaseBean<String> response) {
        ((GoodsDetailsView) presenter.presenterView).showEmpty();
    }

    @Override
    public void onError(String errorMsg, int code) {
        ((GoodsDetailsView) presenter.presenterView).onError(errorMsg, code);
    }

}
