/*
 * Click handler the adapter creates on every bind of a slider card. It keeps that card's holder
 * and goods bean, so a click acts on the item shown at that moment.
 */
package com.calverex.goodsmodule.adapter;

import android.view.View;

import com.calverex.goodsmodule.data.bean.GoodsHomeBean;

final class SliderItemClickListener implements View.OnClickListener {
    final GoodsHomeAdapter2.SliderItemHolder holder;
    final GoodsHomeBean.ListsBean bean;

    SliderItemClickListener(GoodsHomeAdapter2.SliderItemHolder holder, GoodsHomeBean.ListsBean bean) {
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public final void onClick(View v) {
        // 仅读取商品id,没有其他处理
        bean.getId();
    }
}
