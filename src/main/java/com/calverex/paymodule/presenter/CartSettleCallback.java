package com.calverex.paymodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.bean.SettleBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.paymodule.view.CartView;

/**
 * Handles the reply to settleCart from settleSelectedGoods: the SettleBean goes to showSettle, and
 * errors only call showLoading.
 */
final class CartSettleCallback implements NetworkCallback<SettleBean> {
    final CartPresenter presenter;

    CartSettleCallback(CartPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(BaseBean<SettleBean> result) {
        CartView cartView = (CartView) this.presenter.presenterView;
        cartView.showSettle(result);
    }

    @Override
    public void onError(String code, int status) {
        CartView cartView = (CartView) this.presenter.presenterView;
        cartView.showLoading();
    }
}
