/*
 * Lists entries awaiting settlement, each showing a title, the order amount and a fee. View type 1
 * inflates an item row that is bound from the adapter's items by position. Any other type gets the
 * no-data placeholder, which onBindViewHolder leaves unbound.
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
import com.calverex.personmodule.data.bean.WaitSettleBean;

public final class WaitSettleAdapter extends BaseListAdapter<WaitSettleBean.ListBean> {

    public WaitSettleAdapter(Context context) { super(context); }

    /**
     * Hands 1 to the base adapter as its empty count.
     */
    @Override protected final int getEmptyCount() { return 1; }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View view = inflater.inflate(R.layout.mine_wait_settle_item_layout, parent, false);
            return new WaitSettleViewHolder(view);
        }
        return new PlaceholderHolder(inflater.inflate(R.layout.none_data_tv_layout, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof WaitSettleViewHolder) { ((WaitSettleViewHolder) holder).onBind(position); }
    }

    final class WaitSettleViewHolder extends BaseViewHolder {

        private TextView numView, totalPriceView, priceView;

        private WaitSettleBean.ListBean currentBean;

        public WaitSettleViewHolder(View view) {
            super(view);
            numView = view.findViewById(R.id.tv_num);
            totalPriceView = view.findViewById(R.id.tv_total_price);
            priceView = view.findViewById(R.id.tv_price);
        }

        @Override
        public final void onBind(int position) {
            currentBean = items.get(position);
            // The bean's title goes into the view bound to tv_num.
            numView.setText(currentBean.getTitle());
            // The payable amount is labelled as the order amount, so payable "99.00" shows
            // "订单金额：¥99.00". The fee alone goes to the price view on the next line, so "5.00"
            // shows "¥5.00".
            totalPriceView.setText("订单金额：¥"+currentBean.getPayable());
            priceView.setText("¥"+currentBean.getFee());
        }
    }
}
