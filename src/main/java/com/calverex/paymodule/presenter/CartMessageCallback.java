/*
 * Handles the toggleFavorite reply from CartPresenter.collectGoods. On success the reply's message
 * is shown as a long toast and the view's showLoading runs. On error only showLoading runs, so no
 * message appears.
 */
package com.calverex.paymodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.common.util.ToastUtils;
import com.calverex.paymodule.view.CartView;

final class CartMessageCallback implements NetworkCallback<String> {
    final CartPresenter presenter;

    CartMessageCallback(CartPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(BaseBean<String> result) {
        ToastUtils.showLong(result.getMsg());
        CartView cartView = (CartView) this.presenter.presenterView;
        cartView.showLoading();
    }

    @Override
    public void onError(String code, int status) {
        CartView cartView = (CartView) this.presenter.presenterView;
        cartView.showLoading();
    }
}
