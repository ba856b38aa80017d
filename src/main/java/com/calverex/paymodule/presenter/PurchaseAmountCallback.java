/*
 * Handles the reply to a cart quantity change from PurchaseCartPresenter.changeAmount. Success
 * calls showCount with 1, the code that tells it apart from the delete codes 2 and 3; failure only
 * hides the loading state.
 */
package com.calverex.paymodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.paymodule.view.purchase.PurchaseListView;

final class PurchaseAmountCallback implements NetworkCallback<String> {

    final PurchaseCartPresenter presenter;

    PurchaseAmountCallback(PurchaseCartPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(BaseBean<String> bean) {
        ((PurchaseListView) presenter.presenterView).showCount(1);
    }

    @Override
    public void onError(String msg, int code) {
        ((PurchaseListView) presenter.presenterView).hideLoading();
    }
}
