package com.calverex.goodsmodule.view;

import android.view.View;

final class ExpandStateListener implements GoodsDetailsActivity.ActionListener {
    final CommodityFragment fragment;

    ExpandStateListener(CommodityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAddCartClick(View view) {
        // The add-to-cart path sets multiSelect to true before the shared click handler runs, so
        // the handler sees the new value.
        this.fragment.multiSelect = true;
        this.fragment.onViewClick(view);
    }

    @Override
    public final void onCheckListClick(View view) {
        // The check-list path sets multiSelect to false before delegating to the same handler.
        this.fragment.multiSelect = false;
        this.fragment.onViewClick(view);
    }
}
