/*
 * Completes GoodsDetailsPresenter.toggleFavorite by handing the returned state to the details
 * view's showStateResult. The response is not inspected here, so the view decides what the state
 * means. Errors go to onError.
 */
package com.calverex.goodsmodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.bean.StateBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.goodsmodule.view.GoodsDetailsView;

final class FavoriteStateCallback implements NetworkCallback<StateBean> {

    final GoodsDetailsPresenter presenter;

    FavoriteStateCallback(GoodsDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(BaseBean<StateBean> response) {
        ((GoodsDetailsView) presenter.presenterView).showStateResult(response);
    }

    @Override
    public void onError(String errorMsg, int code) {
        ((GoodsDetailsView) presenter.presenterView).onError(errorMsg, code);
    }

}
