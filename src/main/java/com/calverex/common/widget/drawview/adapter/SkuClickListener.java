/*
 * Handles a tap on a spec label. It makes that spec the only selected one, rebinds the list and
 * reports the position through onItemSelected rather than onItemClick.
 */
package com.calverex.common.widget.drawview.adapter;

import android.view.View;

final class SkuClickListener implements View.OnClickListener {
    final SkuAdapter.SkuViewHolder holder;
    final SkuAdapter adapter;

    SkuClickListener(SkuAdapter.SkuViewHolder holder, SkuAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        int adapterPosition;
        // With no listener set, the flags stay as they are.
        if(this.adapter.listener != null) {
            adapterPosition = this.holder.getAdapterPosition();
            // A negative value means the holder is not bound to a position, so the tap is ignored.
            if (adapterPosition < 0) {
                return;
            }
            // Tapping the selected spec again does nothing; the callback fires only when the
            // selection moves.
            if (!(this.adapter.items.get(adapterPosition).isSelected())) {
                int j;
                for(j = 0; j < this.adapter.items.size(); j = j + 1) {
                    this.adapter.items.get(j).setSelected(j == adapterPosition);
                }

                // Rebinding before the callback means getSelectedSku, if the receiver calls it,
                // returns the new bean.
                this.adapter.notifyDataSetChanged();
                this.adapter.listener.onItemSelected(adapterPosition);
            }
        }
    }
}
