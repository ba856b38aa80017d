/*
 * Applies a tap on a ScenChildAdapter title as a single-select change and reports it through the
 * adapter's listener with type code 2.
 */
package com.calverex.common.widget.drawview.adapter;

import android.view.View;

final class ScenChildClickListener implements View.OnClickListener {

    final ScenChildAdapter.ScenChildViewHolder holder;
    final ScenChildAdapter adapter;

    ScenChildClickListener(ScenChildAdapter.ScenChildViewHolder holder, ScenChildAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        int position;
        // The selection changes only while a listener is attached.
        if(this.adapter.listener != null) {
            position = this.holder.getAdapterPosition();
            if (position < 0) {
                return;
            }
            // Both the rebind and the callback are skipped when the tapped entry is already
            // selected.
            if (!(this.adapter.items.get(position).isSelected())) {
                int index;
                for(index = 0; index < this.adapter.items.size(); index = index + 1) {
                    // After this loop exactly one flag is true, the one at the tapped position.
                    this.adapter.items.get(index).setSelected(index == position);
                }

                // notifyDataSetChanged runs before the callback, so both the redraw and the items'
                // flags are current when the receiver runs.
                this.adapter.notifyDataSetChanged();
                this.adapter.listener.onItemClick(2,position);
            }
        }
    }
}
