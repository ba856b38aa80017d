/*
 * Click handler for SKU tiles. It passes the tapped tile's adapter position to the adapter's
 * listener as onPageChanged, but only when a listener is set and the tile is not already selected.
 */
package com.calverex.goodsmodule.adapter;

import android.view.View;

import com.calverex.common.bean.SkuBean;

/**
 * 类介绍：选择产品的按钮点击事件监听器
 */
final class SkuClickListener implements View.OnClickListener {
    final SkuAdapter.SkuViewHolder holder;
    final SkuAdapter outer;

    SkuClickListener(SkuAdapter.SkuViewHolder holder, SkuAdapter outer) {
        this.holder = holder;
        this.outer = outer;
    }

    @Override
    public final void onClick(View v) {
        int position = holder.getAdapterPosition();
        if (outer.listener != null && !((SkuBean) outer.items.get(position)).isSelected()) {
            outer.listener.onPageChanged(position);
        }
    }
}
