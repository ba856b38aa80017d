/*
 * Passes the reply to EvaluatePresenter.submitEvaluates to the view: a successful submission goes
 * to showCommentResult with its CommentSuccessBean wrapper, and a failure forwards the server
 * message and code to onError.
 */
package com.calverex.ordermodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.ordermodule.data.bean.CommentSuccessBean;

final class EvaluateSubmitCallback implements NetworkCallback<CommentSuccessBean> {

    final EvaluatePresenter presenter;

    EvaluateSubmitCallback(EvaluatePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(BaseBean<CommentSuccessBean> baseBean) {
        presenter.presenterView.showCommentResult(baseBean);
    }

    @Override
    public final void onFailure(String msg, int code) {
        presenter.presenterView.onError(msg, code);
    }
}
