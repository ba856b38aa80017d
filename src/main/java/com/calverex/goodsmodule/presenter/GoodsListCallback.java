/*
 * Forwards the reply to a goods list request to the owning GoodsListPresenter's view: the result
 * bean goes to onResult, and an error's message and code go to onError unchanged.
 */
package com.calverex.goodsmodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.goodsmodule.data.bean.GoodsBean;
import com.calverex.goodsmodule.view.GoodsListView;

final class GoodsListCallback implements NetworkCallback<GoodsBean> {
    final GoodsListPresenter owner;

    GoodsListCallback(GoodsListPresenter owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(BaseBean<GoodsBean> bean) {
        owner.presenterView.onResult(bean);
    }

    @Override
    public final void onError(String message, int code) {
        owner.presenterView.onError(message, code);
    }
}
