/*
 * Connects the request started by GoodsHomePresenter.loadHome to its view, handing over either
 * outcome as it arrives.
 */
package com.calverex.goodsmodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.goodsmodule.data.bean.GoodsHomeBean;
import com.calverex.goodsmodule.view.GoodsHomeView;

/**
 * Delivers the home screen response to the view. Errors are forwarded to the view's onError
 * unchanged.
 */
final class GoodsHomeLoadCallback implements NetworkCallback<GoodsHomeBean> {

    /**
     * Read only for presenterView; the casts below require that view to be a GoodsHomeView.
     */
    final GoodsHomePresenter presenter;

    GoodsHomeLoadCallback(GoodsHomePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * No check is made on the result, so an empty home body reaches the view as it came.
     */
    @Override
    public void onResult(BaseBean<GoodsHomeBean> response) {
        ((GoodsHomeView) presenter.presenterView).onResult(response);
    }

    @Override
    public void onError(String errorMsg, int code) {
        ((GoodsHomeView) presenter.presenterView).onError(errorMsg, code);
    }

}
