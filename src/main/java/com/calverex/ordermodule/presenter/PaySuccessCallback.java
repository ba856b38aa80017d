/*
 * Delivers the pay-success data loaded by CommentPresenter.loadPaySuccess to its CommentView:
 * success goes to showPaySuccess, and an error goes to the same onError that the recommend list
 * uses.
 */
package com.calverex.ordermodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.ordermodule.data.bean.PaySuccessBean;
import com.calverex.ordermodule.view.CommentView;

final class PaySuccessCallback implements NetworkCallback<PaySuccessBean> {
    /**
     * The view is read from this presenter at reply time.
     */
    final CommentPresenter presenter;

    PaySuccessCallback(CommentPresenter presenter) {

        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(BaseBean<PaySuccessBean> result) {

        ((CommentView) presenter.presenterView).showPaySuccess(result);
    }

    @Override
    public final void onError(String msg, int code) {

        ((CommentView) presenter.presenterView).onError(msg, code);
    }
}
