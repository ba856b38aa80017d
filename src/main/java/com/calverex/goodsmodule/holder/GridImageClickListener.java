/*
 * Click handler for one grid image. It holds the item captured when the image was bound and, if
 * the grid holder has a listener, reports that item through onGridItemClick; otherwise the tap is
 * ignored.
 */
package com.calverex.goodsmodule.holder;

import android.view.View;

import com.calverex.goodsmodule.data.bean.GoodsHomeBean;

final class GridImageClickListener implements View.OnClickListener {
    final GoodsGridHolder.GridImageAdapter.GridImageHolder holder;
    final GoodsHomeBean.ListsBean bean;

    GridImageClickListener(GoodsGridHolder.GridImageAdapter.GridImageHolder holder,
                           GoodsHomeBean.ListsBean bean) {
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public final void onClick(View v) {
        if (holder.getImageAdapter().getGridHolder().listener != null) {
            holder.getImageAdapter().getGridHolder().listener.onGridItemClick(bean);
        }
    }
}
