/*
 * Forwards the detail screen's two bottom bar taps, add to purchase list and show the chosen list,
 * to the goods tab's package-level handlers.
 */
package com.calverex.paymodule.view.purchase;

import android.view.View;

/**
 * The detail screen's bottom bar, handled by the goods tab.
 */
final class GoodsBottomBarListener implements PurchaseDetailActivity.BottomBarListener {
    final GoodsDetailFragment fragment;

    GoodsBottomBarListener(GoodsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAddCarClick(View view) {
        fragment.onAddCarClick(view);
    }

    @Override
    public void onCheckListClick(View view) {
        fragment.onCheckListClick(view);
    }
}
