/*
 * Forwards a tap on a lamp image to the adapter's listener as type code 3, with the holder's
 * current adapter position.
 */
package com.calverex.common.widget.drawview.adapter;

import android.view.View;

final class LampItemClickListener implements View.OnClickListener {
    final LampAdapter.LampItemViewHolder holder;
    final LampAdapter adapter;

    LampItemClickListener(LampAdapter.LampItemViewHolder holder, LampAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        if (this.adapter.listener != null) {
            // The position is passed exactly as getAdapterPosition returns it, including a
            // negative value if the holder has no position at that moment.
            this.adapter.listener.onItemClick(3 , this.holder.getAdapterPosition());
        }
    }
}
