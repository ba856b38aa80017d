package com.calverex.goodsmodule.view;

import android.view.View;

final class ExpandStateListener implements GoodsDetailsActivity.ActionListener {
    final CommodityFragment fragment;

    ExpandStateListener(CommodityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAddCartClick(View view) {
        // The add-to-cart path sets expanded to true before the shared click handler runs, so the
        // handler sees the new value.
        this.fragment.expanded = true;
        this.fragment.clickHandler.onViewClick(view);
    }

    @Override
    public final void onCheckListClick(View view) {
        // The check-list path sets expanded to false before delegating to the same handler.
        this.fragment.expanded = false;
        this.fragment.clickHandler.onViewClick(view);
    }
}
