/*
 * Click handler for flash-sale cells. It forwards the tapped cell's current adapter position to
 * the owning FlashSaleAdapter's listener as onPageChanged, and does nothing while that listener is
 * null.
 */
package com.calverex.goodsmodule.adapter;

import android.view.View;

import com.calverex.common.base.OnItemActionListener;

/**
 * 类介绍：限时抢购列表项的点击事件监听器
 */
final class FlashSaleClickListener implements View.OnClickListener {
    final FlashSaleAdapter.FlashSaleViewHolder holder;

    FlashSaleClickListener(FlashSaleAdapter.FlashSaleViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        if (holder.flashSaleAdapter.listener != null) {
            OnItemActionListener listener = holder.flashSaleAdapter.listener;
            listener.onPageChanged(holder.getAdapterPosition());
        }
    }
}
