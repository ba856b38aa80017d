package com.calverex.ordermodule.adapter;

import android.view.View;

final class ExpressCopyListener implements View.OnClickListener {

    final ExpressAdapter.ExpressViewHolder holder;
    final ExpressAdapter adapter;

    ExpressCopyListener(ExpressAdapter.ExpressViewHolder expressViewHolder, ExpressAdapter expressAdapter) {
        holder = expressViewHolder;
        adapter = expressAdapter;
    }

    @Override public void onClick(View v) {
        if (adapter.listener != null) {
            // Passes the row position to onPageChanged, and the caller decides what gets copied.
            adapter.listener.onPageChanged(holder.getAdapterPosition());
        }
    }
}
