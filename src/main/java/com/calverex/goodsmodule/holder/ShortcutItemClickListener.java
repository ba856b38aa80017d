/*
 * Forwards a tap on a shortcut cell to listener4 as a carousel click, carrying the item at the
 * cell's current adapter position.
 */
package com.calverex.goodsmodule.holder;

import android.view.View;

import com.calverex.goodsmodule.data.bean.GoodsHomeBean;

final class ShortcutItemClickListener implements View.OnClickListener {
    final ShortcutHolder.ShortcutAdapter.ShortcutItemHolder itemHolder;
    final ShortcutHolder.ShortcutAdapter adapter;

    ShortcutItemClickListener(ShortcutHolder.ShortcutAdapter.ShortcutItemHolder itemHolder, ShortcutHolder.ShortcutAdapter adapter) {
        this.itemHolder = itemHolder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // A null listener makes the tap a no-op. The position is looked up only after the listener
        // is known to exist.
        if (adapter.getHolder().listener4 != null) {
            GoodsHomeBean.ListsBean bean = adapter.items.get(itemHolder.getAdapterPosition());
            adapter.getHolder().listener4.onCarouselClick(bean);
        }
    }
}
