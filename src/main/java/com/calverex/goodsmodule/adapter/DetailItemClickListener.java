/*
 * Click handler the adapter creates on every bind of a two-column goods card. It keeps that card's
 * holder and goods bean, so a click acts on the item shown at that moment.
 */
package com.calverex.goodsmodule.adapter;

import android.view.View;

import com.calverex.goodsmodule.data.bean.GoodsHomeBean;

final class DetailItemClickListener implements View.OnClickListener {
    final GoodsHomeAdapter2.DetailItemHolder holder;
    final GoodsHomeBean.ListsBean bean;

    DetailItemClickListener(GoodsHomeAdapter2.DetailItemHolder holder, GoodsHomeBean.ListsBean bean) {

        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public final void onClick(View v) {
        // 仅读取商品id,没有其他处理
        bean.getId();
    }
}
