/*
 * Handles the reply to PartsPresenter.loadParts: a result becomes the owner's stored parts list,
 * which later searches read, and is then passed to the view; an error reaches the view with a
 * fixed code in place of the server's.
 */
package com.calverex.goodsmodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.goodsmodule.data.bean.GoodsPartsBean;
import com.calverex.goodsmodule.view.GoodsPartsView;

import java.util.ArrayList;

final class PartsListCallback implements NetworkCallback<GoodsPartsBean> {
    final PartsPresenter owner;

    PartsListCallback(PartsPresenter owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(BaseBean<GoodsPartsBean> bean) {
        // A fresh list replaces the old one rather than being appended to, so a reload does not
        // keep parts from an earlier load.
        owner.parts = new ArrayList<>();
        owner.parts.addAll(bean.getResult().getList());
        owner.presenterView.onResult(bean);
    }

    @Override
    public final void onError(String message, int code) {
        // The code 4096 tells the view that the list itself failed to load.
        owner.presenterView.onError(message, 4096);
    }
}
