package com.calverex.goodsmodule.adapter;

import android.view.View;

/**
 * Deletes the clicked SKU row and tells the primary listener.
 */
final class SkuDeleteClickListener implements View.OnClickListener {
    final SkuPopupAdapter.SkuViewHolder holder;
    final SkuPopupAdapter adapter;

    SkuDeleteClickListener(SkuPopupAdapter.SkuViewHolder holder, SkuPopupAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // If the holder is already detached, getAdapterPosition() returns NO_POSITION (-1) and
        // the click is ignored.
        int position = holder.getAdapterPosition();
        if (position < 0) {
            return;
        }
        adapter.items.remove(position);
        // Uses the position read before removal.
        adapter.notifyItemRemoved(position);
        if (adapter.changeListener != null) {
            adapter.changeListener.onDataChanged();
        }
    }
}
