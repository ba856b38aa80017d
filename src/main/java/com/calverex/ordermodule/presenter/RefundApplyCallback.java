/*
 * Delivers the reply to RefundApplyPresenter.submitRefund to its RefundReasonView: success goes to
 * onRefundSubmitted, and an error passes message and code to onError.
 */
package com.calverex.ordermodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.ordermodule.view.RefundReasonView;

final class RefundApplyCallback implements NetworkCallback<String> {
    /**
     * The view is read from this presenter at reply time.
     */
    final RefundApplyPresenter presenter;

    RefundApplyCallback(RefundApplyPresenter presenter) {

        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(BaseBean<String> result) {

        ((RefundReasonView) presenter.presenterView).onRefundSubmitted(result);
    }

    @Override
    public final void onError(String msg, int code) {

        ((RefundReasonView) presenter.presenterView).onError(msg, code);
    }
}
