/*
 * Click handler that holds a GoodsHomeAdapter2.QuadItemHolder and the GoodsHomeBean.ListsBean it
 * was built with; on a click it reads the bean's id from it.
 */
package com.calverex.goodsmodule.adapter;

import android.view.View;

import com.calverex.goodsmodule.data.bean.GoodsHomeBean;

/**
 * 类介绍：首页列表项的点击事件监听
 */
final class HomeSubItemClickListener implements View.OnClickListener {
    final GoodsHomeAdapter2.QuadItemHolder outer;
    final GoodsHomeBean.ListsBean bean;

    HomeSubItemClickListener(GoodsHomeAdapter2.QuadItemHolder outer, GoodsHomeBean.ListsBean bean) {
        this.outer = outer;
        this.bean = bean;
    }

    @Override
    public final void onClick(View view) {
        String id=bean.getId();
    }
}
