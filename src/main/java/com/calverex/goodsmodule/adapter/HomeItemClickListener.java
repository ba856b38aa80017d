/*
 * Click handler that holds a GoodsHomeAdapter2.TripleItemHolder and the GoodsHomeBean.ListsBean it
 * was made for; on a click it reads that bean's id.
 */
package com.calverex.goodsmodule.adapter;

import android.view.View;

import com.calverex.goodsmodule.data.bean.GoodsHomeBean;

final class HomeItemClickListener implements View.OnClickListener {
    final GoodsHomeAdapter2.TripleItemHolder outer;
    final GoodsHomeBean.ListsBean bean;

    HomeItemClickListener(GoodsHomeAdapter2.TripleItemHolder outer, GoodsHomeBean.ListsBean bean) {
        this.outer = outer;
        this.bean = bean;
    }

    @Override
    public final void onClick(View view) {
        String id=bean.getId();
    }
}
