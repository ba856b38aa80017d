package com.calverex.paymodule.adapter;

import android.view.View;

/**
 * Removes the tapped SKU row and tells the change listener.
 */
final class DeleteClickListener implements View.OnClickListener {
    final SkuAdapter.SkuViewHolder holder;
    final SkuAdapter adapter;

    DeleteClickListener(SkuAdapter.SkuViewHolder holder, SkuAdapter adapter) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // The position is read again after remove; it stays valid only because RecyclerView
        // updates the holder position after the notify call, not during remove.
        this.adapter.items.remove(this.holder.getAdapterPosition());
        this.adapter.notifyItemRemoved(this.holder.getAdapterPosition());
        if(this.adapter.changeListener != null) {
            this.adapter.changeListener.onChanged();
        }

    }
}
