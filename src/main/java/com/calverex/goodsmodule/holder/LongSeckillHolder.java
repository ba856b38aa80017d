/*
 * Delegates all work to a TimeZoneSeckillHolder built on the same item view, so both holders look
 * up the same child views and share one countdown.
 */
package com.calverex.goodsmodule.holder;

import android.view.View;

import com.calverex.goodsmodule.adapter.GoodsHomeAdapter;
import com.calverex.goodsmodule.data.bean.GoodsHomeBean;

/**
 * Home seckill row whose term is not the time-zone kind. It shows the same session strip, goods
 * pages and countdown as the time-zone row, through a TimeZoneSeckillHolder on the same item view.
 */
public final class LongSeckillHolder extends BaseGoodsHolder {

    public final TimeZoneSeckillHolder seckillHolder;

    public LongSeckillHolder(View itemView, GoodsHomeAdapter.HomeItemListener listener, Object tag) {
        super(itemView);
        seckillHolder = new TimeZoneSeckillHolder(itemView, listener, tag);
    }

    /**
     * Forwards to the inner holder, whose own guard makes every bind after the first a no-op.
     */
    public final void bind(GoodsHomeBean.ListBean bean) {
        seckillHolder.bind(bean);
    }
}
