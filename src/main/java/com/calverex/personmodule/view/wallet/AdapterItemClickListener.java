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
        // Reads the listener through the holder's adapter, not the stored adapter field; a null
        // listener makes the click a no-op.
        if (holder.adapter.listener != null)
            holder.adapter.listener.onItemClick(holder.item, holder.getAdapterPosition());
    }
}
