/*
 * Forwards a tap on a mine grid cell to the adapter's listener. Before that, it tags the tapped
 * view with the cell's display name, so the listener can branch on the name rather than on the
 * position.
 */
package com.calverex.personmodule.adapter;

import android.view.View;

import com.calverex.personmodule.data.bean.MineGridBean;

final class MineGridClickListener implements View.OnClickListener
{
    final MineAdapter.MineViewHolder holder;

    /**
     * Kept to reach the adapter's listener and gridItems when a tap arrives.
     */
    final MineAdapter adapter;

    MineGridClickListener(MineAdapter.MineViewHolder holder, MineAdapter adapter)
    {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v)
    {
        if (adapter.listener != null && holder.getAdapterPosition() >= 0)
        {
            // Reads the current position at tap time; a tap during a pending layout (-1) is
            // ignored.
            v.setTag(((MineGridBean) adapter.gridItems.get(holder.getAdapterPosition())).getName());
            adapter.listener.onItemAction(v, holder.getAdapterPosition());
        }
    }
}
