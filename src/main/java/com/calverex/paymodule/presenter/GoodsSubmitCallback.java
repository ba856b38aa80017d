/*
 * Handles the reply to the batch cart submission from GoodsFilterPresenter. On success it toasts
 * the server message and calls showLoading on the view; on failure it only calls hideLoading and
 * does not show the message.
 */
package com.calverex.paymodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.common.util.ToastUtils;
import com.calverex.paymodule.view.purchase.PurchaseGoodsView;

final class GoodsSubmitCallback implements NetworkCallback<String> {

    final GoodsFilterPresenter presenter;

    GoodsSubmitCallback(GoodsFilterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(BaseBean<String> bean) {
        ToastUtils.showLong(bean.getMsg());
        ((PurchaseGoodsView) presenter.presenterView).showLoading();
    }

    @Override
    public void onError(String msg, int code) {
        ((PurchaseGoodsView) presenter.presenterView).hideLoading();
    }
}
