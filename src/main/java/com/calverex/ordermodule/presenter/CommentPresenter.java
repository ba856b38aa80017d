/*
 * Serves the comment screen with two independent loads through OrderDataManager: pay-success data
 * for a pay number, and a paged recommend list. Results reach CommentView through
 * PaySuccessCallback and CommentListCallback, and errors from both land in the same onError.
 */
package com.calverex.ordermodule.presenter;

import com.calverex.common.base.BasePresenter;
import com.calverex.ordermodule.data.OrderDataManager;
import com.calverex.ordermodule.view.CommentView;

public final class CommentPresenter extends BasePresenter<CommentView> {

    public CommentPresenter(CommentView presenterView) {
        super(presenterView);
    }

    /**
     * 加载支付完成回调数据
     */
    public final void loadPaySuccess(String payNumber) {
        // Sent without onRequestStart, so this request shows no loading state of its own.
        OrderDataManager.getInstance().getPaySuccess(payNumber, new PaySuccessCallback(this));
    }

    /**
     * 加载评论页面数据
     */
    public final void loadRecommend(int page) {
        // Only page 1 triggers onRequestStart, so later pages append without the full-page loading state.
        if (page == 1) {
            presenterView.onRequestStart();
        }
        OrderDataManager.getInstance().getRecommendList(page, new CommentListCallback(this));
    }

}
