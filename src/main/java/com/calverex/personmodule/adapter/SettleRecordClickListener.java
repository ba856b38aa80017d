/*
 * Passes a tap on a record's delete text to the adapter's listener, with the holder's last bound
 * record and its index from indexOf. With no listener set, the tap is ignored.
 */
package com.calverex.personmodule.adapter;

import android.view.View;

final class SettleRecordClickListener implements View.OnClickListener
{

    final SettleRecordAdapter.SettleRecordViewHolder holder;

    final SettleRecordAdapter adapter;

    SettleRecordClickListener(SettleRecordAdapter.SettleRecordViewHolder holder, SettleRecordAdapter adapter)
    {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v)
    {
        if (adapter.listener != null)
        {
            adapter.listener.onItemAction(holder.item, adapter.items.indexOf(holder.item));
        }
    }
}
