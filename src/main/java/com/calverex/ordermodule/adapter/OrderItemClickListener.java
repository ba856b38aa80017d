/*
 * Reports a tap on a whole order row to the outer adapter's listener as onPageChanged, with the
 * row's adapter position.
 */
package com.calverex.ordermodule.adapter;

import android.view.View;

final class OrderItemClickListener implements View.OnClickListener {

    final OrderListAdapter.OrderViewHolder holder;
    final OrderListAdapter adapter;

    OrderItemClickListener(OrderListAdapter.OrderViewHolder orderViewHolder, OrderListAdapter orderListAdapter) {
        this.holder = orderViewHolder;
        this.adapter = orderListAdapter;
    }

    @Override
    public final void onClick(View view) {
        if (adapter.listener != null) {
            // Nothing happens when no listener is set; the position can be -1 if the holder no
            // longer has an adapter position.
            adapter.listener.onPageChanged(holder.getAdapterPosition());
        }
    }
}
