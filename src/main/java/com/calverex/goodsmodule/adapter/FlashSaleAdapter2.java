/*
 * Shows eleven flash-sale rows in a RecyclerView, all built from one layout with a single view
 * type. Binding does nothing, so every row displays the layout as inflated.
 */
package com.calverex.goodsmodule.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.calverex.common.base.BaseListAdapter;
import com.calverex.common.base.BaseViewHolder;
import com.calverex.goodsmodule.R;

/**
 * 商品列表
 */

public final class FlashSaleAdapter2 extends BaseListAdapter {


    public FlashSaleAdapter2(Context context) {
        super(context);
    }


    public int getItemCount() {
        // The count is fixed and does not come from any items list.
        return 11;
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row its layout params while leaving
        // RecyclerView to attach it.
        return new FlashSaleHolder(inflater.inflate(R.layout.goods_sale_flash_item_holder, parent, false));
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    final class FlashSaleHolder extends BaseViewHolder {

        public FlashSaleHolder(View itemView) {
            super(itemView);
        }
    }
}
