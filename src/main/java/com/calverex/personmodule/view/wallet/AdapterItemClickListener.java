/*
 * Passes a click on a bill row to the adapter's listener, with the holder's bound item and its
 * adapter position; the position is read at click time, so it follows later list changes.
 */
package com.calverex.personmodule.view.wallet;

import android.view.View;

final class AdapterItemClickListener implements View.OnClickListener {

    final BillAdapter.BillViewHolder holder;
    final BillAdapter adapter;

    AdapterItemClickListener(BillAdapter.BillViewHolder holder, BillAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        // A null listener makes the click a no-op.
        if (adapter.listener != null)
            adapter.listener.onItemAction(holder.item, holder.getAdapterPosition());
    }
}
