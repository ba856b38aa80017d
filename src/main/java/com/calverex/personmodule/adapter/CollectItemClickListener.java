/*
 * Reports a tap on a collected row by calling the listener's onPageChanged with the bound bean's
 * index in items (-1 if absent). Ignored when no listener is set.
 */
package com.calverex.personmodule.adapter;

import android.view.View;

final class CollectItemClickListener implements View.OnClickListener {
    final CollectAdapter.CollectViewHolder holder;
    final CollectAdapter adapter;

    CollectItemClickListener(CollectAdapter.CollectViewHolder holder, CollectAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onPageChanged(adapter.items.indexOf(holder.item));
        }
    }
}
