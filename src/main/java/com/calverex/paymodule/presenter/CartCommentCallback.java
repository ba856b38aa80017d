/*
 * Carries the recommendation reply from CartPresenter.loadRecommend to the view's showComment. On
 * any error the view is only told to showEmpty, and the code and status are dropped.
 */
package com.calverex.paymodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.bean.CommentBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.paymodule.view.CartView;

final class CartCommentCallback implements NetworkCallback<CommentBean> {
    final CartPresenter presenter;

    CartCommentCallback(CartPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(BaseBean<CommentBean> baseBean) {
        CartView cartView = (CartView) this.presenter.presenterView;
        cartView.showComment(baseBean);
    }

    @Override
    public void onError(String code, int status) {
        CartView cartView = (CartView) this.presenter.presenterView;
        cartView.showEmpty();
    }
}
