/*
 * Delivers a page of the recommend list requested by CommentPresenter.loadRecommend to its
 * CommentView: success goes to onResult, and an error passes message and code to onError.
 */
package com.calverex.ordermodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.bean.CommentBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.ordermodule.view.CommentView;

final class CommentListCallback implements NetworkCallback<CommentBean> {
    /**
     * The view is read from this presenter at reply time.
     */
    final CommentPresenter presenter;

    CommentListCallback(CommentPresenter presenter) {

        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(BaseBean<CommentBean> result) {

        ((CommentView) presenter.presenterView).onResult(result);
    }

    @Override
    public final void onError(String msg, int code) {

        ((CommentView) presenter.presenterView).onError(msg, code);
    }
}
