/*
 * Minimal holder that keeps its item view in a package-visible field and binds no data.
 */
package com.calverex.goodsmodule.holder;

import android.view.View;

import com.calverex.common.base.BaseViewHolder;

public final class GoodsItemHolder extends BaseViewHolder {
    View itemView;
    public GoodsItemHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
    }
}
