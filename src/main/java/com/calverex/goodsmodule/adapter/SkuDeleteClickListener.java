package com.calverex.goodsmodule.adapter;

import android.view.View;

/**
 * Deletes the clicked SKU row and tells the primary listener.
 */
final class SkuDeleteClickListener implements View.OnClickListener {
    final SkuAdapter2.SkuViewHolder holder;
    final SkuAdapter2 adapter;

    SkuDeleteClickListener(SkuAdapter2.SkuViewHolder holder, SkuAdapter2 adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // If the holder is already detached, getAdapterPosition() returns NO_POSITION (-1) and
        // remove throws.
        adapter.items.remove(holder.getAdapterPosition());
        // Reads the position again after removal; it stays valid because the holder's position is
        // only updated later.
        adapter.notifyItemRemoved(holder.getAdapterPosition());
        if (adapter.changeListener != null) {
            adapter.changeListener.onDataChanged();
        }
    }
}
