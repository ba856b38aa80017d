/*
 * Forwards a tap on an order thumbnail to the inner image adapter's listener, passing the bound
 * OrderItemBean and the thumbnail's position.
 */
package com.calverex.ordermodule.adapter;

import android.view.View;

final class OrderImageClickListener implements View.OnClickListener {

    final OrderListAdapter.OrderViewHolder.OrderImageAdapter.OrderImageHolder holder;
    final OrderListAdapter.OrderViewHolder.OrderImageAdapter adapter;

    OrderImageClickListener(OrderListAdapter.OrderViewHolder.OrderImageAdapter.OrderImageHolder orderImageHolder, OrderListAdapter.OrderViewHolder.OrderImageAdapter orderImageAdapter) {
        this.holder = orderImageHolder;
        this.adapter = orderImageAdapter;
    }

    @Override
    public final void onClick(View view) {
        if (adapter.listener != null) {
            // getAdapterPosition is the index within this order's image list, not the order's
            // index in the outer list, and it is RecyclerView.NO_POSITION (-1) while the holder
            // has no current position.
            adapter.listener.onItemAction(holder.orderItem, holder.getAdapterPosition());
        }
    }
}
