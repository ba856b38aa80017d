/*
 * Reports a tap on a product cell to listener6 of the enclosing section. It looks the product up
 * by the cell's current adapter position.
 */
package com.calverex.goodsmodule.holder;

import android.view.View;

import com.calverex.goodsmodule.data.bean.GoodsHomeBean;

final class SeckillItemClickListener implements View.OnClickListener {
    final SeckillHolder.SeckillAdapter.SeckillItemHolder holder;
    final SeckillHolder.SeckillAdapter adapter;

    SeckillItemClickListener(SeckillHolder.SeckillAdapter.SeckillItemHolder holder, SeckillHolder.SeckillAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The position is read at click time, so a recycled cell reports the product it shows now.
        GoodsHomeBean.ListBean bean = (GoodsHomeBean.ListBean) adapter.items.get(holder.getAdapterPosition());
        GoodsHomeBean.ListsBean listBean = new GoodsHomeBean.ListsBean();
        listBean.setType(bean.getType());
        listBean.setUrl(bean.getUrl());
        // With no listener, the tap does nothing.
        if (adapter.getHolder().listener6 != null) {
            adapter.getHolder().listener6.onSectionClick(bean);
        }
    }
}
