/*
 * Starts turning a comment response into one home-list section. It prepares the section and an
 * empty list, then submits a CommentMergeTask to ThreadPoolManager; that task fills both and posts
 * a CommentPostTask through App.mainHandler to the home view.
 */
package com.calverex.goodsmodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.common.util.thread.ThreadPoolManager;
import com.calverex.common.bean.CommentBean;
import com.calverex.goodsmodule.data.bean.GoodsHomeBean;
import com.calverex.goodsmodule.view.GoodsHomeView;

import java.util.ArrayList;
import java.util.List;

final class CommentCallback implements NetworkCallback<CommentBean> {

    final GoodsHomePresenter presenter;

    CommentCallback(GoodsHomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(BaseBean<CommentBean> response) {
        GoodsHomeBean.ListBean listBean = new GoodsHomeBean.ListBean();
        // Type "more" and col "-1" are set only here; the merge task adds just the entries.
        listBean.setType("more");
        listBean.setCol("-1");
        List<GoodsHomeBean.ListsBean> list = new ArrayList<>();
        ThreadPoolManager.getInstance().execute(new CommentMergeTask(this, response, list, listBean));
    }

    @Override
    public void onError(String errorMsg, int code) {
        ((GoodsHomeView) presenter.presenterView).onError(errorMsg, code);
    }

}
