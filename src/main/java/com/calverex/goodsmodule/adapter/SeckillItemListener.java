/*
 * Receives taps from a session's FlashSaleAdapter. onPageChanged ignores the product position and
 * looks up the session at the holder's current adapter position. It then passes that session's id
 * and venue, with the "flash" tag, to the home listener when one is set.
 */
package com.calverex.goodsmodule.adapter;

import com.calverex.common.base.OnItemActionListener;
import com.calverex.goodsmodule.data.bean.GoodsHomeBean;

/**
 * 类介绍：秒杀列表项的点击事件监听器
 */
final class SeckillItemListener implements OnItemActionListener {
    final SeckillAdapter.SeckillViewHolder holder;

    SeckillItemListener(SeckillAdapter.SeckillViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onPageChanged(int position) {
        GoodsHomeBean.ListsBean data = holder.seckillAdapter.items2.get(holder.getAdapterPosition());

        String id=data.getId();
        String venue = data.getVenue();
        if (holder.seckillAdapter.listener11 != null) {
            holder.seckillAdapter.listener11.onNavigate("flash", id, venue);
        }
    }

    @Override
    public final void onItemAction(Object data, int action) {

    }
}
