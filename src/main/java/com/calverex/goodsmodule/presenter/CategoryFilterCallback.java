/*
 * Receives the category answer for the goods list screen and turns it into two-level filter beans.
 * onResult walks each category and its children, copying id and name into new GoodsFilterBean and
 * GoodsChildBean objects. It then hands the finished list to the presenter's view through
 * showFilters. Errors skip the mapping and go straight to the view's onError. The presenter is
 * only read for its view, which must be a GoodsListView or the cast fails.
 */
package com.calverex.goodsmodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.goodsmodule.data.bean.CategoryBean;
import com.calverex.goodsmodule.data.bean.GoodsChildBean;
import com.calverex.goodsmodule.data.bean.GoodsFilterBean;
import com.calverex.goodsmodule.view.GoodsListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps the category tree into filter beans: each category becomes a GoodsFilterBean whose children
 * become GoodsChildBeans. Order is kept, and numeric ids are turned into strings.
 */
final class CategoryFilterCallback implements NetworkCallback<List<CategoryBean>> {

    /**
     * Read only to reach presenterView when a response or error arrives.
     */
    final GoodsListPresenter presenter;

    CategoryFilterCallback(GoodsListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(BaseBean<List<CategoryBean>> response) {
        // Built fresh for each response; nothing carries over from an earlier call.
        List<GoodsFilterBean> sourceList = new ArrayList<>();
        // A null result or null child list throws here. An empty list sends an empty filter list
        // to the view.
        List<CategoryBean> categoryBeans = response.getResult();
        for (int i = 0; i < categoryBeans.size(); i++) {
            CategoryBean categoryBean = categoryBeans.get(i);
            GoodsFilterBean filterBeanInternal = new GoodsFilterBean();
            // Numeric ids are converted to strings, so 7 becomes "7".
            filterBeanInternal.setId(categoryBean.getId() + "");
            filterBeanInternal.setName(categoryBean.getName());
            List<CategoryBean.ChildsBean> childsBeans = categoryBean.getChilds();
            // A category whose child list is empty still gets an empty, non-null list passed to
            // setChilds.
            List<GoodsChildBean> goodsFilterBeans = new ArrayList<>();
            for (int j = 0; j < childsBeans.size(); j++) {
                CategoryBean.ChildsBean childsBean = childsBeans.get(j);
                GoodsChildBean filterBean = new GoodsChildBean();
                // Child ids are converted the same way as the category id, by string
                // concatenation.
                filterBean.setId(childsBean.getId() + "");
                filterBean.setName(childsBean.getName());
                goodsFilterBeans.add(filterBean);
            }
            filterBeanInternal.setChilds(goodsFilterBeans);
            // Categories are appended in response order, so index i of sourceList matches index i
            // of categoryBeans.
            sourceList.add(filterBeanInternal);
        }
        ((GoodsListView) presenter.presenterView).showFilters(sourceList);
    }

    @Override
    public void onError(String errorMsg, int code) {
        ((GoodsListView) presenter.presenterView).onError(errorMsg, code);
    }

}
