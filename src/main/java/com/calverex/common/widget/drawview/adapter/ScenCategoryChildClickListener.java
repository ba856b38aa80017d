/*
 * Turns a tap on a scene sub-category title into a single-select change and reports it to the
 * adapter's listener as type code 2.
 */
package com.calverex.common.widget.drawview.adapter;

import android.view.View;

final class ScenCategoryChildClickListener implements View.OnClickListener {

    final ScenCategoryChildAdapter.ScenCategoryChildViewHolder holder;
    final ScenCategoryChildAdapter adapter;

    ScenCategoryChildClickListener(ScenCategoryChildAdapter.ScenCategoryChildViewHolder holder, ScenCategoryChildAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        int position;
        // With no listener set, taps change nothing.
        if(this.adapter.listener != null) {
            position = this.holder.getAdapterPosition();
            // A negative adapter position, which occurs while the holder is not bound, ends the
            // handler.
            if (position < 0) {
                return;
            }
            // Tapping the selected child again does nothing, so the callback fires only on a real
            // change.
            if (!(this.adapter.items.get(position).isSelected())) {
                int index;
                for(index = 0; index < this.adapter.items.size(); index = index + 1) {
                    this.adapter.items.get(index).setSelected(index == position);
                }

                // The callback comes last, so a call to getSelectedId from inside it already
                // returns the newly chosen id.
                this.adapter.notifyDataSetChanged();
                this.adapter.listener.onItemClick(2,position);
            }
        }
    }
}
