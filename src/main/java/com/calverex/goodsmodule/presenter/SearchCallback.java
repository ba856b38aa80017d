/*
 * Completes GoodsListPresenter.searchGoods by passing the whole response, unread, to the list
 * view's onResult. The search filters and page never reach this class. Errors go to onError.
 */
package com.calverex.goodsmodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.goodsmodule.data.bean.GoodsBean;
import com.calverex.goodsmodule.view.GoodsListView;

final class SearchCallback implements NetworkCallback<GoodsBean> {

    final GoodsListPresenter presenter;

    SearchCallback(GoodsListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(BaseBean<GoodsBean> response) {
        ((GoodsListView) presenter.presenterView).onResult(response);
    }

    @Override
    public void onError(String errorMsg, int code) {
        ((GoodsListView) presenter.presenterView).onError(errorMsg, code);
    }

}
