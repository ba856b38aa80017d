/*
 * Shows an order's goods as a list nested inside one row of an outer list. The holder's
 * constructor finds the inner RecyclerView, gives it a vertical linear layout, and attaches an
 * inner adapter that inflates each goods row into a plain inner holder.
 */
package com.calverex.ordermodule.orderdetail;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.calverex.common.base.BaseListAdapter;
import com.calverex.common.base.BaseViewHolder;
import com.calverex.ordermodule.R;

public final class OrderDetailGoodsHolder extends BaseViewHolder {

    private RecyclerView recyclerView;

    public OrderDetailGoodsHolder(View itemView) {
        super(itemView);

        // findView and context come from BaseViewHolder. A RecyclerView lays out no rows until it
        // has a layout manager, so one is set right after the view is found.
        recyclerView = (RecyclerView) findView(R.id.rv_good);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        // Each outer holder builds its own adapter instance, from the same context the layout
        // manager uses.
        recyclerView.setAdapter(new GoodsAdapter(context));
    }

    final class GoodsItemHolder extends BaseViewHolder {

        public GoodsItemHolder(View itemView) {

            super(itemView);
        }
    }


    final class GoodsAdapter extends BaseListAdapter {

        public GoodsAdapter(Context context) {

            super(context);
        }

        @Override
        public final int getItemCount() {

            return 2;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
            // Passing false for attachToRoot leaves adding the row to the RecyclerView; passing
            // true here would attach it to the parent twice.
            return new GoodsItemHolder(inflater.inflate(R.layout.order_detail_item_goods_holder, parent, false));
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        }
    }
}
