/*
 * Forwards a tap on a collected item's delete button to the adapter's listener, passing the
 * holder's bound bean (not the view) and its index from items.indexOf (-1 if absent). Ignored when
 * no listener is set.
 */
package com.calverex.personmodule.adapter;

import android.view.View;

final class CollectDeleteClickListener implements View.OnClickListener {
    final CollectAdapter.CollectViewHolder holder;
    final CollectAdapter adapter;

    CollectDeleteClickListener(CollectAdapter.CollectViewHolder holder, CollectAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemAction(holder.item, adapter.items.indexOf(holder.item));
        }
    }
}
