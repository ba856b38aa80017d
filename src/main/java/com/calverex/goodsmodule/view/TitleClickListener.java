/*
 * Makes tapping a flash-sale title select exactly that title: it marks the tapped item selected
 * and all others unselected, redraws the whole list, then reports the tapped position to the
 * adapter's listener if one is set.
 */
package com.calverex.goodsmodule.view;

import android.view.View;

import com.calverex.goodsmodule.data.bean.FlashSaleTitleBean;

final class TitleClickListener implements View.OnClickListener {
    final FlashSaleTitleAdapter.TitleViewHolder holder;

    final FlashSaleTitleAdapter adapter;

    TitleClickListener(FlashSaleTitleAdapter.TitleViewHolder holder,
            FlashSaleTitleAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int itemPosition = this.holder.getAdapterPosition();
        for (int i = 0; i < this.adapter.items.size(); i++) {
            FlashSaleTitleBean.ListBean listBean = this.adapter.items.get(i);
            // With three titles and a tap at position 1, items 0 and 2 are cleared and only item 1
            // is selected, so exactly one title stays highlighted.
            if (i == itemPosition) {
                listBean.setSelect(true);
            } else {
                listBean.setSelect(false);
            }
        }
        this.adapter.notifyDataSetChanged();
        if (this.adapter.listener != null) {
            this.adapter.listener.onPageChanged(itemPosition);
        }
    }
}
