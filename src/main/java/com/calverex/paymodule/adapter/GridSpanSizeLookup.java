/*
 * Span-size rule that PurchaseGoodsAdapter installs on a GridLayoutManager: every position gets
 * the manager's full span count, so each item fills a whole row. The cast requires the stored
 * manager to be a GridLayoutManager.
 */
package com.calverex.paymodule.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

final class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final RecyclerView.LayoutManager layoutManager;
    final PurchaseGoodsAdapter adapter;

    GridSpanSizeLookup(PurchaseGoodsAdapter adapter, RecyclerView.LayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public final int getSpanSize(int position) {
        return ((GridLayoutManager)this.layoutManager).getSpanCount();
    }
}
