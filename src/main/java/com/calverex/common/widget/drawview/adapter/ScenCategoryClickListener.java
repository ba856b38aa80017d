/*
 * Handles a tap on a top-level scene category title by passing the selection change to
 * ScenCategoryAdapter.selectItem and then reporting type code 1 with the position.
 */
package com.calverex.common.widget.drawview.adapter;

import android.view.View;

final class ScenCategoryClickListener implements View.OnClickListener {
    final ScenCategoryAdapter.ScenCategoryViewHolder holder;
    final ScenCategoryAdapter adapter;

    ScenCategoryClickListener(ScenCategoryAdapter.ScenCategoryViewHolder holder, ScenCategoryAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        int position;
        if (this.adapter.listener != null) {
            position = this.holder.getAdapterPosition();
            // A negative value means the holder has no adapter position, so the tap is dropped.
            if (position < 0) {
                return;
            }
            // Only an unselected title changes the selection and triggers the callback; selectItem
            // runs first, so the rebind happens before the report.
            if (!(this.adapter.items.get(position).isSelected())) {
                this.adapter.selectItem(position);
                this.adapter.listener.onItemClick(1,position);
            }
        }
    }
}
