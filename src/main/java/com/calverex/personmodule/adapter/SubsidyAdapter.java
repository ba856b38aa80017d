/*
 * Lists subsidy entries in a RecyclerView, building on BaseListAdapter for the items list, the
 * inflater and the item view types. View type 1 gets an item row that is bound from items by
 * position. Any other view type gets the shared no-data placeholder row, which is never bound. The
 * inner holder reads its bean straight from the adapter's items list, so the list must hold a bean
 * at every position it is asked to bind.
 */
package com.calverex.personmodule.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calverex.common.base.BaseListAdapter;
import com.calverex.common.base.BaseViewHolder;
import com.calverex.common.base.PlaceholderHolder;
import com.calverex.personmodule.R;
import com.calverex.personmodule.data.bean.SubsidyBean;

public final class SubsidyAdapter extends BaseListAdapter<SubsidyBean.ListBean> {

    public SubsidyAdapter(Context context) { super(context); }

    /**
     * Returns 1 to the base adapter as its empty count.
     */
    @Override protected final int getEmptyCount() { return 1; }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View view = inflater.inflate(R.layout.mine_subsidy_item_layout, parent, false);
            return new SubsidyViewHolder(view);
        }
        View view = inflater.inflate(R.layout.none_data_tv_layout, parent, false);
        return new PlaceholderHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SubsidyViewHolder) { ((SubsidyViewHolder) holder).onBind(position); }
    }

    final class SubsidyViewHolder extends BaseViewHolder {

        private TextView titleView, priceView, timeView, typeView;

        public SubsidyViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.tv_title);
            priceView = view.findViewById(R.id.tv_price);
            timeView = view.findViewById(R.id.tv_time);
            typeView = view.findViewById(R.id.tv_type);
        }

        @Override
        public final void onBind(int position) {
            SubsidyBean.ListBean bean = items.get(position);
            titleView.setText(bean.getTitle());
            // An in/out value of "1" marks income and prefixes "+¥"; every other value gives "-¥".
            // For example, fee "8.00" shows as "+¥8.00" or "-¥8.00". getInOut must not be null,
            // since equals is called on it.
            if (bean.getInOut().equals("1")) { priceView.setText("+¥"+bean.getFee()); }
            else { priceView.setText("-¥"+bean.getFee()); }
            timeView.setText(bean.getCreatedAt());
            typeView.setText(bean.getSubTitle());
        }
    }
}
