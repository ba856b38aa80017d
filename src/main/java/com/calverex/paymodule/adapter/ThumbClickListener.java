/*
 * Click handler for a ListHolder thumbnail whose onClick does nothing. Because the thumbnail is
 * clickable, a tap on it is consumed there and never reaches the row's detail listener.
 */
package com.calverex.paymodule.adapter;

import android.view.View;

final class ThumbClickListener implements View.OnClickListener {
    final PurchaseGoodsAdapter.ListHolder holder;
    final PurchaseGoodsAdapter adapter;

    ThumbClickListener(PurchaseGoodsAdapter.ListHolder holder, PurchaseGoodsAdapter adapter) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
    }
}
