/*
 * Turns a category tree response into one flat list and hands it to the purchase goods view's
 * filter. The presenter's view is cast to PurchaseGoodsView for both outcomes, so that presenter
 * must be bound to such a view.
 */
package com.calverex.paymodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.paymodule.data.bean.GoodsFilterBean;
import com.calverex.paymodule.view.purchase.PurchaseGoodsView;

import java.util.ArrayList;
import java.util.List;

/**
 * Flattens the category tree one level deep into a single list for the filter view.
 */
final class PurchaseFilterCallback implements NetworkCallback<GoodsFilterBean> {

    /**
     * Kept only to reach presenterView, which is read fresh on each callback.
     */
    final GoodsFilterPresenter presenter;

    PurchaseFilterCallback(GoodsFilterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(BaseBean<GoodsFilterBean> bean) {
        // flatten each category followed by its children
        List<GoodsFilterBean.Child> categories = new ArrayList<>();
        // Each parent is followed directly by its children, so the order is parent A, A's
        // children, parent B, and so on. Grandchildren are not expanded.
        for (GoodsFilterBean.Child child : bean.getResult().getList()) {
            categories.add(child);
            categories.addAll(child.getChilds());
        }
        ((PurchaseGoodsView) presenter.presenterView).showFilter(categories);
    }

    /**
     * A failed category load only hides loading, with no error shown.
     */
    @Override
    public void onError(String msg, int code) {
        ((PurchaseGoodsView) presenter.presenterView).hideLoading();
    }
}
