/*
 * Opens the goods detail screen for the recommended item at the position given to onPageChanged,
 * looked up in the fragment's recommendAdapter; onItemAction ignores its calls.
 */
package com.calverex.goodsmodule.view;

import com.calverex.goodsmodule.data.bean.GoodsBean;
import com.calverex.common.base.OnItemActionListener;

final class GoodsItemClickListener implements OnItemActionListener {
    final CommodityFragment fragment;

    GoodsItemClickListener(CommodityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemAction(Object obj, int i) {
    }

    @Override
    public final void onPageChanged(int i) {
        GoodsDetailsActivity.start(this.fragment.getContext(), ((GoodsBean.ListBean) this.fragment.recommendAdapter.getItems().get(i)).getId());
    }
}
