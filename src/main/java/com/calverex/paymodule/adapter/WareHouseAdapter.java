/*
 * Lists warehouse stock items, one row each with title, unit, purchase price, stock count, model
 * number and sold count, plus purchase and sales-situation buttons. An empty list shows a single
 * placeholder row. The stock count turns to the del color when it is below lowStockThreshold. Taps
 * on either button go to the inherited listener together with the item's current position.
 */
package com.calverex.paymodule.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calverex.common.base.BaseListAdapter;
import com.calverex.common.base.BaseViewHolder;
import com.calverex.common.base.PlaceholderHolder;
import com.calverex.paymodule.R;
import com.calverex.paymodule.data.bean.WareHouseBean;

public final class WareHouseAdapter extends BaseListAdapter<WareHouseBean.ListBean> {

    /**
     * Defaults to 0 until setLowStockThreshold is called, so at first only negative stock is
     * highlighted.
     */
    private int lowStockThreshold;

    public WareHouseAdapter(Context context) {
        super(context);
    }

    @Override
    protected final int getEmptyCount() {
        return 1;
    }

    public final void setLowStockThreshold(int lowStockThreshold) {
        this.lowStockThreshold = lowStockThreshold;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 1 gets a warehouse row; 0 and any other value get the no-data placeholder.
        switch (viewType) {
            case 1:
                return new WareHouseViewHolder(inflater.inflate(R.layout.car_warehouse_holder, parent, false));

            case 0:
                return new PlaceholderHolder(inflater.inflate(R.layout.none_data_tv_layout, parent, false));
            default:
                return new PlaceholderHolder(inflater.inflate(R.layout.none_data_tv_layout, parent, false));
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof WareHouseViewHolder) {
            ((WareHouseViewHolder) holder).onBind(position);
        }
    }


    private final class WareHouseViewHolder extends BaseViewHolder implements View.OnClickListener {

        private WareHouseBean.ListBean bean;
        public TextView titleView;
        public TextView buyingPriceView;
        public TextView stockCountView;
        public TextView exportPriceView;
        public TextView saleNumView;
        public View lineView;
        public TextView purchaseView;
        public TextView saleSituationView;
        private TextView unitView;

        public WareHouseViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.tv_title);
            buyingPriceView = (TextView) view.findViewById(R.id.tv_buying_price);
            stockCountView = (TextView) view.findViewById(R.id.tv_stock_count);
            exportPriceView = (TextView) view.findViewById(R.id.tv_export_price);
            saleNumView = (TextView) view.findViewById(R.id.tv_sale_num);
            lineView = view.findViewById(R.id.line);
            purchaseView = (TextView) view.findViewById(R.id.tv_purchase);
            saleSituationView = (TextView) view.findViewById(R.id.tv_sale_situation);
            unitView = (TextView) findView(R.id.tv_unit);
            purchaseView.setOnClickListener(this);
            saleSituationView.setOnClickListener(this);
        }

        @Override
        public final void onBind(int position) {
            bean = items.get(position);
            titleView.setText(bean.getTitle());

            // getUnit must not be null here, since unlike the purchase list there is no emptiness
            // check; "pack" becomes "pa..".
            String unit = bean.getUnit();
            if (unit.length() > 2) {
                unit = unit.substring(0, 2) + "..";
            }

            unitView.setText(unit);
            buyingPriceView.setText("进货价：" + bean.getPrice() + "元");

            int stock = bean.getStock();
            // With threshold 10, stock 3 is drawn in R.color.del and stock 10 in
            // R.color.sub_content_color.
            stockCountView.setTextColor(stock < lowStockThreshold ? getColorRes(R.color.del) : getColorRes(R.color.sub_content_color));
            stockCountView.setText("" + bean.getStock());
            exportPriceView.setText("型号：" + bean.getSn());
            // The sold count reuses the truncated unit, so 12 sold in "pack" reads "已销：12pa..".
            saleNumView.setText("已销：" + bean.getSoldCount() + unit);
            // Only the purchase button carries the bean as its tag; the sales-situation button is
            // recognised only by its view.
            purchaseView.setTag(bean);
        }

        @Override
        public final void onClick(View view) {
            if (WareHouseAdapter.this.listener != null) {
                // Both buttons report the clicked view, so the listener tells them apart by view
                // id; indexOf yields -1 if the bean has left items.
                WareHouseAdapter.this.listener.onItemAction(view, items.indexOf(bean));
            }
        }
    }
}
