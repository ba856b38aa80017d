/*
 * Handles the action button of a store-order row. It passes the button view, which carries the
 * order as its tag, and the order's current index from indexOf (-1 if it is gone) to the adapter
 * listener.
 */
package com.calverex.ordermodule.adapter;

import android.view.View;

final class StoreOrderButtonListener implements View.OnClickListener {
    final StoreOrderAdapter.StoreOrderViewHolder holder;
    final StoreOrderAdapter adapter;

    StoreOrderButtonListener(StoreOrderAdapter.StoreOrderViewHolder holder, StoreOrderAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemAction(holder.actionButton, adapter.items.indexOf(holder.order));
        }
    }
}
