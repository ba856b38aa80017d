/*
 * Adapter that inflates account rows from one layout; each holder looks up its icon, name, price
 * and image views.
 */
package com.calverex.personmodule.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calverex.common.base.BaseListAdapter;
import com.calverex.common.base.BaseViewHolder;
import com.calverex.personmodule.R;

public final class AccountAdapter extends BaseListAdapter {

    public AccountAdapter(Context context) {
        super(context);
    }

    @Override
    public final int getItemCount() {
        // The row count is fixed at five, independent of any items held by the base adapter.
        return 5;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AccountViewHolder(inflater.inflate(R.layout.mine_account_item_layout, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    public final class AccountViewHolder extends BaseViewHolder {

        public View itemView;
        public ImageView iconIv;
        public TextView nameTv;
        public TextView priceTv;
        public ImageView imageIv;

        public AccountViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            iconIv = itemView.findViewById(R.id.icon_iv);
            nameTv = itemView.findViewById(R.id.tv_name);
            priceTv = itemView.findViewById(R.id.tv_price);
            imageIv = itemView.findViewById(R.id.iv);
        }
    }

}
