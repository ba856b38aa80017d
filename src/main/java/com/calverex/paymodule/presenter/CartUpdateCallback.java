/*
 * Receives the storeCart reply from CartPresenter.changeAmount and passes it to the view's
 * onDeleteResult. On error the view only gets showLoading, and the message and code are dropped.
 */
package com.calverex.paymodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.paymodule.view.CartView;

final class CartUpdateCallback implements NetworkCallback<String>  {
    final CartPresenter presenter;
    CartUpdateCallback(CartPresenter presenter){
        this.presenter = presenter;
    }


    @Override
    public void onResult(BaseBean<String> result) {
        CartView cartView = (CartView)this.presenter.presenterView;
        cartView.onDeleteResult(result);
    }

    @Override
    public void onError(String resultMsg, int code) {
        CartView cartView = (CartView)this.presenter.presenterView;
        cartView.showLoading();
    }
}
