/*
 * Passes the outcome of the category request made by CategoryPresenter.loadCategories to that
 * presenter's view: a result goes to onResult and an error to onError.
 */
package com.calverex.goodsmodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.goodsmodule.data.bean.CategoryBean;
import com.calverex.goodsmodule.view.CategoryListView;

import java.util.List;

final class CategoryCallback implements NetworkCallback<List<CategoryBean>> {
    final CategoryPresenter presenter;

    CategoryCallback(CategoryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onResult(BaseBean<List<CategoryBean>> bean) {
        // The whole BaseBean wrapper is forwarded, not just the list inside it.
        presenter.presenterView.onResult(bean);
    }

    @Override
    public final void onError(String message, int code) {
        // The message and code reach the view unchanged.
        presenter.presenterView.onError(message, code);
    }
}
