/*
 * Click handler for a goods card in a section list. When the section holder has a listener, it
 * marks the bound item as type "goods", copies the item's id into its url, and passes it to
 * onGoodsClick; these setters change the bean itself. With no listener the tap does nothing.
 */
package com.calverex.goodsmodule.holder;

import android.view.View;

final class GoodsItemClickListener implements View.OnClickListener {
    final GoodsSectionHolder.GoodsItemAdapter.GoodsItemHolder holder;
    final GoodsSectionHolder.GoodsItemAdapter adapter;

    GoodsItemClickListener(GoodsSectionHolder.GoodsItemAdapter.GoodsItemHolder holder,
                           GoodsSectionHolder.GoodsItemAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        if (holder.getItemAdapter().getSectionHolder().listener != null) {
            holder.bean.setType("goods");
            holder.bean.setUrl(holder.bean.getId());
            holder.getItemAdapter().getSectionHolder().listener.onGoodsClick(holder.bean);
        }
    }
}
