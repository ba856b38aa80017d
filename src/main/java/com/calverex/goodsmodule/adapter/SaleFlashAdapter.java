/*
 * Adapter that inflates the flash sale holder layout for every view type and binds nothing to it,
 * so any row it creates shows that layout exactly as inflated.
 */
package com.calverex.goodsmodule.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.calverex.common.base.BaseListAdapter;
import com.calverex.common.base.PlaceholderHolder;
import com.calverex.goodsmodule.R;
import com.calverex.goodsmodule.data.bean.GoodsBean;

/**
 * Rows of the flash sale tab; it is given no items, so it shows none.
 */
public final class SaleFlashAdapter extends BaseListAdapter<GoodsBean.ListBean> {

    public SaleFlashAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Ignores viewType: every row, whatever its type, gets this same layout.
        return new PlaceholderHolder(inflater.inflate(R.layout.goods_sale_flash_item_holder, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }
}
