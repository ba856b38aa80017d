/*
 * Lists the order's log entries, one row each, showing the entry's title and text joined by a
 * colon. Only the first row offers a copy button, whose listener reads the holder's log field, so
 * onBind must keep that field on the entry now shown.
 */
package com.calverex.ordermodule.view.order;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calverex.common.base.BaseListAdapter;
import com.calverex.common.base.BaseViewHolder;
import com.calverex.ordermodule.R;
import com.calverex.ordermodule.data.bean.OrderDetailsBean;

public final class OrderLogAdapter extends BaseListAdapter<OrderDetailsBean.LogBean> {

    public OrderLogAdapter(Context context) {
        super(context);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every position uses the same log row layout, whatever the view type.
        return new LogViewHolder(inflater.inflate(R.layout.order_item_log_holder, parent, false));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ((LogViewHolder) viewHolder).onBind(position);
    }

    public final class LogViewHolder extends BaseViewHolder {

        private TextView titleView, copyView;
        /**
         * Package-visible so CopyLogClickListener can read the entry bound to this row.
         */
        OrderDetailsBean.LogBean log;

        public LogViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) findView(R.id.tv);
            copyView = (TextView) findView(R.id.tv_copy);

            copyView.setOnClickListener(new CopyLogClickListener(this, OrderLogAdapter.this));
        }

        @Override
        public void onBind(int position) {
            super.onBind(position);
            log = items.get(position);

            // 只有第一条可以复制
            copyView.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            String productTitle = items.get(position).getTitle();
            // An entry titled A with text B shows as A:B.
            titleView.setText(productTitle+":"+items.get(position).getTxt());
        }
    }
}
