/*
 * Forwards a tap on a child-category row to the owning adapter's listener as the row's adapter
 * position, and does nothing when no listener is set.
 */
package com.calverex.goodsmodule.adapter;

import android.view.View;

final class ChildCategoryClickListener implements View.OnClickListener {

    final ChildCategoryAdapter.ChildCategoryHolder holder;
    final ChildCategoryAdapter adapter;

    ChildCategoryClickListener(ChildCategoryAdapter.ChildCategoryHolder holder, ChildCategoryAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        if (adapter.listener != null) {
            this.adapter.listener.onPageChanged(holder.getAdapterPosition());
        }
    }
}
