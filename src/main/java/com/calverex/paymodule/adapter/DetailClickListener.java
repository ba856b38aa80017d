/*
 * Opens the purchase detail screen when a goods row is tapped, passing the holder's context and
 * the id of the item most recently bound into that ListHolder.
 */
package com.calverex.paymodule.adapter;

import android.view.View;

import com.calverex.paymodule.view.purchase.PurchaseDetailActivity;

final class DetailClickListener implements View.OnClickListener {
    final PurchaseGoodsAdapter.ListHolder holder;
    final PurchaseGoodsAdapter adapter;

    DetailClickListener(PurchaseGoodsAdapter.ListHolder holder, PurchaseGoodsAdapter adapter) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        PurchaseDetailActivity.start(this.holder.context, this.holder.item.getId());
    }
}
