/*
 * Click handler bound to one comment holder; it reports that holder's image view and its adapter
 * position at click time to the adapter's listener, if one is set.
 */
package com.calverex.common.base;

import android.view.View;

final class ClickAdapterListener implements View.OnClickListener{

    final CommentAdapter.CommentViewHolder holder;
    final CommentAdapter adapter;
    ClickAdapterListener(CommentAdapter.CommentViewHolder holder, CommentAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        if (adapter.listener != null){
            adapter.listener.onItemAction(holder.imageView, holder.getAdapterPosition());
        }
    }
}
