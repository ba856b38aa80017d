/*
 * Lists logistics steps, each row showing a step's description and time, and also has a
 * placeholder view type inflated from no_data_layout. View type 1 builds a LogisticsHolder and any
 * other type builds a PlaceholderHolder. onBindViewHolder leaves placeholder holders unbound.
 */
package com.calverex.ordermodule.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calverex.common.base.BaseListAdapter;
import com.calverex.common.base.BaseViewHolder;
import com.calverex.common.base.PlaceholderHolder;
import com.calverex.ordermodule.R;
import com.calverex.ordermodule.data.bean.LogisticsInfoBean;

public final class LogisticsAdapter extends BaseListAdapter<LogisticsInfoBean.LogBean> {

    public LogisticsAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getEmptyCount() {
        // Returns 1 when the base adapter asks for its empty count; how that becomes rows and view
        // types is decided in BaseListAdapter.
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        // Only view type 1 gets a data row; any other value, including an unexpected one, falls
        // through to the placeholder.
        if (viewType == 1) {
            itemView = inflater.inflate(R.layout.order_info_item_layout, parent, false);
            return new LogisticsHolder(itemView);
        }

        itemView = inflater.inflate(R.layout.no_data_layout, parent, false);
        return new PlaceholderHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Placeholder holders are skipped here, so their layout shows exactly as inflated, with no
        // data bound.
        if (holder instanceof LogisticsHolder) {
            ((LogisticsHolder) holder).onBind(position);
        }
    }

    public final class LogisticsHolder extends BaseViewHolder {

        public View rootView;
        public ImageView icon;
        public TextView desc;
        public TextView time;

        public LogisticsHolder(View view) {
            super(view);
            this.rootView = view;
            icon = (ImageView) view.findViewById(R.id.iv_icon);
            desc = (TextView) view.findViewById(R.id.tv_desc);
            time = (TextView) view.findViewById(R.id.tv_time);
        }

        @Override
        public void onBind(int position) {
            super.onBind(position);
            // Each row shows one step of the parcel's way, newest last.
            desc.setText(items.get(position).getContext());
            // Both texts are set on every bind, so a reused row never keeps the previous step's
            // values.
            time.setText(items.get(position).getTime());
        }
    }
}
