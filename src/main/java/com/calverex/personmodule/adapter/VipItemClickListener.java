/*
 * Passes a VIP row click to the adapter's listener, if one is set, as the index of the holder's
 * current bean in items; indexOf yields the first equal element, or -1 when the bean is no longer
 * listed.
 */
package com.calverex.personmodule.adapter;

import android.view.View;

/**
 * item点击事件
 */
final class VipItemClickListener implements View.OnClickListener {

    final VipAdapter.VipViewHolder viewHolder;
    final VipAdapter adapter;

    VipItemClickListener(VipAdapter.VipViewHolder viewHolder, VipAdapter adapter) {
        this.viewHolder = viewHolder;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onPageChanged(adapter.items.indexOf(viewHolder.currentBean));
        }
    }
}
