/*
 * Tap handler for a PdbAdapter cell. It reads the holder's current position, ignores -1
 * (RecyclerView.NO_POSITION), and calls onPageChanged on the adapter listener only when the tapped
 * SKU is not already selected.
 */
package com.calverex.paymodule.adapter;

import android.view.View;

import com.calverex.common.bean.SkuBean;

final class PdbItemClickListener implements View.OnClickListener {
    final PdbAdapter.PdbViewHolder holder;
    final PdbAdapter adapter;

    PdbItemClickListener(PdbAdapter.PdbViewHolder holder, PdbAdapter adapter) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        int position = this.holder.getAdapterPosition();
        if(position == -1) {
            return;
        }
        if(this.adapter.listener != null && !((SkuBean)this.adapter.items.get(position)).isSelected()) {
            this.adapter.listener.onPageChanged(position);
        }

    }
}
