/*
 * Brand list adapter that always reports 11 rows, each inflated from goods_brands_item_holder, and
 * binds no data to them, so every row shows its layout exactly as inflated.
 */
package com.calverex.goodsmodule.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.calverex.common.base.BaseListAdapter;
import com.calverex.common.base.BaseViewHolder;
import com.calverex.goodsmodule.R;

public final class BrandAdapter extends BaseListAdapter {

    public BrandAdapter(Context context) {
        super(context);
    }

    @Override
    public final int getItemCount() {
        // Fixed count; the adapter's items list is not consulted.
        return 11;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BrandHolder(inflater.inflate(R.layout.goods_brands_item_holder, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    final class BrandHolder extends BaseViewHolder {

        public BrandHolder(View itemView) {
            super(itemView);
        }
    }


}
