/*
 * Opens the cart screen through PurchasePlistActivity.start, using the list fragment's context,
 * each time the top bar's right text is tapped.
 */
package com.calverex.paymodule.view.purchase;

import android.view.View;

import com.calverex.common.widget.TopBarView;

/**
 * 顶部标题栏右边文字被点击监听
 *
 */
class PurchaseTopBarRightListener implements TopBarView.RightClickListener {
    final PurchaseListFragment fragment;

    PurchaseTopBarRightListener(PurchaseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRightClick(View v) {
        // 购物车
        PurchasePlistActivity.start(fragment.getContext());
    }
}
