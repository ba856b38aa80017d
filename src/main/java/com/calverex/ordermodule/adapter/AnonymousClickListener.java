/*
 * Toggles a review row's anonymous flag: the button's selected state flips and the row's bean gets
 * "1" when selected or "0" when not.
 */
package com.calverex.ordermodule.adapter;

import android.view.View;

final class AnonymousClickListener implements View.OnClickListener {

    final EvaluateAdapter.EvaluateViewHolder holder;
    final EvaluateAdapter adapter;

    AnonymousClickListener(EvaluateAdapter.EvaluateViewHolder evaluateViewHolder,
            EvaluateAdapter evaluateAdapter) {
        holder = evaluateViewHolder;
        adapter = evaluateAdapter;
    }

    @Override public void onClick(View v) {
        // getAdapterPosition is -1 while the holder has no valid position, so the toggle is
        // skipped rather than indexing the list with it.
        if (holder.getAdapterPosition() < 0) {
            return;
        }
        holder.selectText.setSelected(!holder.selectText.isSelected());
        adapter.items.get(holder.getAdapterPosition())
                .setAnonymous(holder.selectText.isSelected() ? "1" : "0");
    }
}
