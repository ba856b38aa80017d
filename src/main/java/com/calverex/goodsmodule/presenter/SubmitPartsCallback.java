/*
 * Handles the reply to PartsPresenter.submitParts: success calls the view's showEmptyState and
 * leaves the returned IdBean unused, while an error passes its message and code to the view's
 * onError unchanged.
 */
package com.calverex.goodsmodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.common.bean.IdBean;
import com.calverex.goodsmodule.view.GoodsPartsView;

final class SubmitPartsCallback implements NetworkCallback<IdBean> {
    final PartsPresenter owner;

    SubmitPartsCallback(PartsPresenter owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(BaseBean<IdBean> bean) {
        owner.presenterView.showEmptyState();
    }

    @Override
    public final void onError(String message, int code) {
        owner.presenterView.onError(message, code);
    }
}
