/*
 * Reports a title tap to listener5 as a more click, passing the first entry of the bean captured
 * at bind time.
 */
package com.calverex.goodsmodule.holder;

import android.view.View;

import com.calverex.goodsmodule.data.bean.GoodsHomeBean;

final class TitleClickListener implements View.OnClickListener {
    final TitleHolder holder;
    final GoodsHomeBean.ListBean bean;

    TitleClickListener(TitleHolder holder, GoodsHomeBean.ListBean bean) {
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        if (holder.listener5 != null) {
            // A null or empty list makes the tap do nothing.
            if (bean.getLists() != null && bean.getLists().size() != 0) {
                holder.listener5.onMoreClick(bean.getLists().get(0));
            }
        }
    }
}
