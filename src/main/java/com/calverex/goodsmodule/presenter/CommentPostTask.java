/*
 * Runs on the main handler after CommentMergeTask's loop and passes the filled section to the home
 * view's onGoodsListAppended.
 */
package com.calverex.goodsmodule.presenter;

import com.calverex.goodsmodule.view.GoodsHomeView;

final class CommentPostTask implements Runnable {

    final CommentMergeTask task;

    CommentPostTask(CommentMergeTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        ((GoodsHomeView) task.callback.presenter.presenterView).onGoodsListAppended(task.listBean);
    }

}
