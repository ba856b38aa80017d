/*
 * Shows refund rows, each an OrderDetailGoodsHolder over the order_refund_holder layout, with the
 * row count fixed at ten no matter what the base adapter's items hold.
 */
package com.calverex.ordermodule.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.calverex.common.base.BaseListAdapter;
import com.calverex.ordermodule.R;
import com.calverex.ordermodule.orderdetail.OrderDetailGoodsHolder;

public final class RefundAdapter extends BaseListAdapter {
    public RefundAdapter(Context context) {
        super(context);
    }
    @Override
    public final int getItemCount() {
        return 10;
    }
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same holder class, so viewType is ignored.
        return new OrderDetailGoodsHolder(inflater.inflate(R.layout.order_refund_holder, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }
}
