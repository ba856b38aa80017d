/*
 * Reports a tapped time slot to the adapter's listener using the holder's layout position, the
 * position as last laid out, and does nothing when no listener is set.
 */
package com.calverex.goodsmodule.adapter;

import android.view.View;

final class TimeZoneClickListener implements View.OnClickListener {

    final TimeZoneAdapter.TimeZoneHolder holder;
    final TimeZoneAdapter adapter;

    TimeZoneClickListener(TimeZoneAdapter.TimeZoneHolder holder, TimeZoneAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        if (adapter.listener != null) {
            this.adapter.listener.onPageChanged(holder.getLayoutPosition());
        }
    }
}
