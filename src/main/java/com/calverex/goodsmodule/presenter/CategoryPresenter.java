/*
 * Presenter for the category list: loadCategories tells the view a request has started, then asks
 * the shared GoodsRepository for category attributes, with a CategoryCallback forwarding the reply
 * to the same view.
 */
package com.calverex.goodsmodule.presenter;

import com.calverex.common.base.BasePresenter;
import com.calverex.goodsmodule.data.GoodsRepository;
import com.calverex.goodsmodule.view.CategoryListView;

public final class CategoryPresenter extends BasePresenter<CategoryListView> {
    public CategoryPresenter(CategoryListView presenterView) {
        super(presenterView);
    }

    public final void loadCategories() {
        presenterView.onRequestStart();
        GoodsRepository.getInstance().getCategoryAttributes(new CategoryCallback(this));
    }
}
