/*
 * Shows order log entries as rows of title and text, each bound through LogDetailHolder.onBind.
 * The holder keeps the bound entry in its log field. CopyClickListener is created once per holder,
 * so it copies the entry shown now, not the one present when the holder was built.
 */
package com.calverex.ordermodule.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calverex.common.base.BaseListAdapter;
import com.calverex.common.base.BaseViewHolder;
import com.calverex.ordermodule.R;
import com.calverex.ordermodule.data.bean.StoreOrderDetailBean;

public final class LogDetailAdapter extends BaseListAdapter<StoreOrderDetailBean.LogBean> {

    public LogDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.order_item_log_holder, parent, false);
        return new LogDetailHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder made by onCreateViewHolder is a LogDetailHolder, so this check only guards
        // the cast.
        if (holder instanceof BaseViewHolder) {
            ((BaseViewHolder) holder).onBind(position);
        }
    }

    final class LogDetailHolder extends BaseViewHolder {

        private TextView contentText;
        private TextView copyView;
        StoreOrderDetailBean.LogBean log;

        public LogDetailHolder(View itemView) {
            super(itemView);

            contentText = (TextView) findView(R.id.tv);
            copyView = (TextView) findView(R.id.tv_copy);
            // One listener serves the holder for its whole life and reads holder.log on each click
            // instead of capturing an entry.
            copyView.setOnClickListener(new CopyClickListener(this, LogDetailAdapter.this));
        }

        @Override
        public void onBind(int position) {
            super.onBind(position);
            // Must be set on every bind, because a reused holder would otherwise keep the previous
            // entry for copying.
            log = items.get(position);

            // Only the first log entry offers copying
            copyView.setVisibility(position == 0 ? View.VISIBLE : View.GONE);

            // E.g. title "Paid" and text "OK" show as "Paid:OK", with no space added after the
            // colon.
            contentText.setText(items.get(position).getTitle() + ":" + items.get(position).getTxt());
        }
    }
}
