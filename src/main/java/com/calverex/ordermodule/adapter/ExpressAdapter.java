/*
 * Lists logistics details as label–value rows, with a full-width colon after each label. Only the
 * row at position 1 shows a copy button. Its clicks go through ExpressCopyListener to the shared
 * adapter listener.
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
import com.calverex.ordermodule.data.bean.LogisticsInfoBean;

/**
 * 物流信息项
 */
public final class ExpressAdapter extends BaseListAdapter<LogisticsInfoBean.ExpressBean> {

    public ExpressAdapter(Context context) {
        super(context);
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ExpressViewHolder(inflater.inflate(R.layout.order_express_item_layout, parent, false));
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ExpressViewHolder viewHolder = (ExpressViewHolder) holder;
        viewHolder.onBind(position);
    }

    public final class ExpressViewHolder extends BaseViewHolder {

        public View itemView;
        public TextView titleText, contentText, copyText;

        public ExpressViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            titleText = (TextView) itemView.findViewById(R.id.tv_title);
            contentText = (TextView) itemView.findViewById(R.id.tv_content);
            copyText = (TextView) itemView.findViewById(R.id.tv_copy);

            // The copy listener keeps this holder and reads its adapter position at click time, so
            // the reported position is current even after the list changes.
            copyText.setOnClickListener(new ExpressCopyListener(this, ExpressAdapter.this));
        }

        @Override public void onBind(int i) {
            // Only row 1 gets a copy button; the copy itself is left to the listener's
            // onPageChanged.
            copyText.setVisibility(i == 1 ? View.VISIBLE : View.GONE);
            LogisticsInfoBean.ExpressBean bean = items.get(i);
            // The label is followed by a full-width colon, so a label "A" shows as "A：".
            titleText.setText(bean.getTxt() + "：");
            contentText.setText(bean.getVal());
        }
    }
}
