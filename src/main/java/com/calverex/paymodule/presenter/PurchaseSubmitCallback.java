/*
 * Handles the add-to-cart reply for PurchaseDetailPresenter.submitSkus. Success toasts the server
 * message and then calls onAddCarSuccess; a failure passes its message and code to the view's
 * onError.
 */
package com.calverex.paymodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.common.util.ToastUtils;
import com.calverex.paymodule.view.purchase.PurchaseDetailView;

final class PurchaseSubmitCallback implements NetworkCallback<String> {

    final PurchaseDetailPresenter presenter;

    PurchaseSubmitCallback(PurchaseDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(BaseBean<String> bean) {
        ToastUtils.showLong(bean.getMsg());
        ((PurchaseDetailView) presenter.presenterView).onAddCarSuccess();
    }

    @Override
    public void onError(String msg, int code) {
        ((PurchaseDetailView) presenter.presenterView).onError(msg, code);
    }
}
