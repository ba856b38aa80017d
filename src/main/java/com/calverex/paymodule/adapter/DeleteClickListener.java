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
        // The position is read once before remove and used for both the remove and the notify call.
        int position = this.holder.getAdapterPosition();
        if (position == -1) {
            return;
        }
        this.adapter.items.remove(position);
        this.adapter.notifyItemRemoved(position);
        if(this.adapter.changeListener != null) {
            this.adapter.changeListener.onChanged();
        }

    }
}
