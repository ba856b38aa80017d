/*
 * Reports a tap on a route cell to the adapter's listener. It passes the holder's last bound bean
 * and its index from indexOf, which is -1 if that bean is no longer in items.
 */
package com.calverex.personmodule.adapter;

import android.view.View;

final class RouteClickListener implements View.OnClickListener
{
    final RouteAdapter.RouteViewHolder holder;

    final RouteAdapter adapter;

    RouteClickListener(RouteAdapter.RouteViewHolder holder, RouteAdapter adapter)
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
