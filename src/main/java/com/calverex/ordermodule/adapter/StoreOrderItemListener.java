/*
 * Handles a tap on a whole store-order row by passing the bound order's index in the adapter's
 * items, found with indexOf at click time, to the listener's onPageChanged.
 */
package com.calverex.ordermodule.adapter;

import android.view.View;

final class StoreOrderItemListener implements View.OnClickListener {

    final StoreOrderAdapter.StoreOrderViewHolder holder;
    final StoreOrderAdapter adapter;

    StoreOrderItemListener(StoreOrderAdapter.StoreOrderViewHolder holder, StoreOrderAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onPageChanged(adapter.items.indexOf(holder.order));
        }
    }
}
