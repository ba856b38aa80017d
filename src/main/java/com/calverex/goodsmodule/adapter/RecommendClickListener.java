/*
 * Forwards a tap on a recommendation row to the adapter's listener as onPageChanged with the row's
 * current adapter position, doing nothing when no listener is set.
 */
package com.calverex.goodsmodule.adapter;

import android.view.View;

final class RecommendClickListener implements View.OnClickListener {
    final RecommendAdapter.RecommendViewHolder holder;
    final RecommendAdapter adapter;

    RecommendClickListener(RecommendAdapter.RecommendViewHolder holder, RecommendAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onPageChanged(holder.getAdapterPosition());
        }
    }
}
