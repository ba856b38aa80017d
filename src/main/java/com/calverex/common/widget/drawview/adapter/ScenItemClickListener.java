/*
 * Passes a tap on a scene image straight to the adapter's listener as type code 3, with the
 * holder's adapter position.
 */
package com.calverex.common.widget.drawview.adapter;

import android.view.View;

final class ScenItemClickListener implements View.OnClickListener {
    final ScenAdapter.ScenItemViewHolder holder;
    final ScenAdapter adapter;

    ScenItemClickListener(ScenAdapter.ScenItemViewHolder holder, ScenAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        if (this.adapter.listener != null) {
            // The position is not checked, so a negative value reaches the receiver if the holder
            // has no adapter position at click time.
            this.adapter.listener.onItemClick(3 , this.holder.getAdapterPosition());
        }
    }
}
