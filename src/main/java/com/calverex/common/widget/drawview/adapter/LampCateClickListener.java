/*
 * Handles a tap on a lamp category label as a single-select change. It clears every other row's
 * flag, sets the tapped row, redraws the list and reports type code 1 with the position.
 */
package com.calverex.common.widget.drawview.adapter;

import android.view.View;

import com.calverex.common.bean.LampCateBean;

final class LampCateClickListener implements View.OnClickListener {

    final LampCateAdapter.LampCateViewHolder holder;
    final LampCateAdapter adapter;

    LampCateClickListener(LampCateAdapter.LampCateViewHolder holder, LampCateAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        int position;
        // Without a listener the tap is ignored, so the selection also stays unchanged.
        if (this.adapter.listener != null) {
            position = this.holder.getAdapterPosition();
            // A negative position means the holder has no adapter position at that moment, so
            // nothing is done.
            if (position < 0) {
                return;
            }
            // Tapping the row that is already selected neither rebinds nor reports anything.
            if (!(this.adapter.items.get(position).isSelected())) {
                int index;
                for (index = 0; index < this.adapter.items.size(); index++) {
                    this.adapter.items.get(index).setSelected(index == position);
                }
                // Flags are updated and the list rebound before the callback, so the receiver
                // already sees the new selection in items.
                this.adapter.notifyDataSetChanged();
                this.adapter.listener.onItemClick(1,position);
            }
        }
    }
}
