/*
 * Gives grid span sizes for the goods list: when the adapter's item list is null or empty every
 * position takes 2 spans, otherwise each takes 1.
 */
package com.calverex.goodsmodule.view;

import android.support.v7.widget.GridLayoutManager;

final class GoodsListSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    final GoodsListActivity activity;

    GoodsListSpanSizeLookup(GoodsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getSpanSize(int position) {
        if (activity.goodsAdapter.getItems() == null || activity.goodsAdapter.getItems().size() == 0) {
            return 2;
        }
        return 1;
    }
}
