/*
 * Renders bill entries in a RecyclerView. onCreateViewHolder picks a layout by view type: type 0
 * gives a no-bill placeholder, type 1 a bill row, and any other type a generic no-data
 * placeholder. onBindViewHolder fills only bill rows from the adapter's items list. Each bill row
 * reports clicks through an AdapterItemClickListener that holds both the row and this adapter.
 */
package com.calverex.personmodule.view.wallet;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calverex.common.base.BaseListAdapter;
import com.calverex.common.base.BaseViewHolder;
import com.calverex.common.base.PlaceholderHolder;
import com.calverex.personmodule.R;
import com.calverex.personmodule.data.bean.BillListBean;

public final class BillAdapter extends BaseListAdapter<BillListBean.ListBean> {

    public BillAdapter(Context context) {
        super(context);
    }


    @Override
    protected int getEmptyCount() {
        // Count the base adapter uses when it has no items; 1 leaves room for a single placeholder
        // row instead of an empty list.
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0: {
                return new PlaceholderHolder(inflater.inflate(R.layout.mine_no_bill_holder, parent, false));
            }
            case 1: {
                return new BillViewHolder(inflater.inflate(R.layout.mine_bill_holder, parent, false));
            }
            default: {
                return new PlaceholderHolder(inflater.inflate(R.layout.no_data_layout, parent, false));
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Placeholder holders have nothing to bind, so only bill rows are filled.
        if(holder instanceof  BillViewHolder) {
            ((BillViewHolder)holder).onBind(position);
        }
    }

    public final class BillViewHolder extends BaseViewHolder {

        private TextView orderText;
        private TextView timeText;
        private TextView priceText;
        private TextView stateText;
        BillListBean.ListBean item;

        public BillViewHolder(View itemView) {
            super(itemView);
            orderText = (TextView) findView(R.id.tv_order);
            timeText = (TextView) findView(R.id.tv_time);
            priceText = (TextView) findView(R.id.tv_price);
            stateText = (TextView) findView(R.id.tv_state);

            // Registered once, when the holder is created, so a recycled holder keeps the same
            // listener while onBind replaces item for each new position.
            itemView.setOnClickListener(new AdapterItemClickListener(this, BillAdapter.this));
        }

        @Override
        public void onBind(int position) {
            // Reads from the adapter's shared items list, so position must lie within it; the
            // bound bill is kept in item for this row.
            item = (BillListBean.ListBean) items.get(position);
            orderText.setText(item.getTitle());
            timeText.setText(item.getCreatedAt());
            stateText.setText(item.getSubTitle());
            // inOut 2 shows the fee with a minus sign, and every other value, including unknown
            // ones, gets a plus. A fee of 12.50 with inOut 2 reads "-12.50".
            if(item.getInOut() == 2) {
                priceText.setText("-" + item.getFee());
            } else {
                priceText.setText("+" + item.getFee());
            }
        }
    }
}
