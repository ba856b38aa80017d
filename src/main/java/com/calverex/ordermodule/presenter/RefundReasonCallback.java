/*
 * Delivers the refund reason list loaded by RefundApplyPresenter.loadRefundReasons to its
 * RefundReasonView: success goes to onResult, and an error passes message and code to onError.
 */
package com.calverex.ordermodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.ordermodule.data.bean.RefundReasonListBean;
import com.calverex.ordermodule.view.RefundReasonView;

final class RefundReasonCallback implements NetworkCallback<RefundReasonListBean> {
    /**
     * The view is read from this presenter at reply time.
     */
    final RefundApplyPresenter presenter;

    RefundReasonCallback(RefundApplyPresenter presenter) {

        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(BaseBean<RefundReasonListBean> result) {

        ((RefundReasonView) presenter.presenterView).onResult(result);
    }

    @Override
    public final void onError(String msg, int code) {

        ((RefundReasonView) presenter.presenterView).onError(msg, code);
    }
}
