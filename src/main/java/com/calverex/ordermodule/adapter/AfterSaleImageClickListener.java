/*
 * Click handler for an item image in an after-sale row. If the nested adapter has a listener, it
 * reports the holder's bound OrderItemBean and the holder's current adapter position, both read at
 * click time.
 */
package com.calverex.ordermodule.adapter;

import android.view.View;

final class AfterSaleImageClickListener implements View.OnClickListener {

    final AfterSaleAdapter.AfterSaleViewHolder.ItemImageAdapter.ItemImageViewHolder holder;
    final AfterSaleAdapter.AfterSaleViewHolder.ItemImageAdapter adapter;

    AfterSaleImageClickListener(AfterSaleAdapter.AfterSaleViewHolder.ItemImageAdapter.ItemImageViewHolder holder, AfterSaleAdapter.AfterSaleViewHolder.ItemImageAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemAction(holder.item, holder.getAdapterPosition());
        }
    }
}
