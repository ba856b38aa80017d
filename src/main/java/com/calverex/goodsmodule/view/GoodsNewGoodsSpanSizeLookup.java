/*
 * Gives new-goods grid span sizes from the position alone: the item at position 0 takes 2 spans
 * and every later item takes 1.
 */
package com.calverex.goodsmodule.view;

import android.support.v7.widget.GridLayoutManager;

final class GoodsNewGoodsSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    final GoodsNewGoodsActivity activity;

    GoodsNewGoodsSpanSizeLookup(GoodsNewGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getSpanSize(int position) {
        if (position == 0) {
            return 2;
        }
        return 1;
    }
}
