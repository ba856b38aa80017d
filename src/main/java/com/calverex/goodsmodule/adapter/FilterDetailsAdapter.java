/*
 * Lists every option of a filter group in full, showing a check icon beside each selected option
 * and hiding it otherwise. Taps reach the adapter's listener through FilterDetailsClickListener,
 * while toggleSelected flips an option's flag and rebinds all rows, so a listener can pass the
 * tapped position straight to it.
 */
package com.calverex.goodsmodule.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calverex.common.base.BaseListAdapter;
import com.calverex.goodsmodule.R;
import com.calverex.goodsmodule.data.bean.GoodsChildBean;

public final class FilterDetailsAdapter extends BaseListAdapter<GoodsChildBean> {

    public FilterDetailsAdapter(Context context) {
        super(context);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the XML root's layout parameters are dropped and the
        // RecyclerView supplies defaults.
        View view = inflater.inflate(R.layout.goods_filter_details_item_layout, null);
        return new FilterDetailsHolder(view);
    }


    public final void toggleSelected(int position) {
        // Changes the bean itself, so the new flag is seen by any other holder of the same list.
        GoodsChildBean bean = items.get(position);
        bean.setSelected(!bean.isSelected());
        notifyDataSetChanged();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GoodsChildBean bean = items.get(position);
        FilterDetailsHolder detailsHolder = (FilterDetailsHolder) holder;
        detailsHolder.nameView.setText(bean.getName());
        // GONE rather than INVISIBLE, so an unselected row's icon takes up no space.
        detailsHolder.checkedView.setVisibility(bean.isSelected() ? View.VISIBLE : View.GONE);
    }

    public final class FilterDetailsHolder extends RecyclerView.ViewHolder {

        public View itemView;
        public TextView nameView;
        public ImageView checkedView;

        public FilterDetailsHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            nameView = (TextView) itemView.findViewById(R.id.filter_details_item_name_tv);
            checkedView = (ImageView) itemView.findViewById(R.id.filter_details_item_gou_iv);
            this.itemView.setOnClickListener(new FilterDetailsClickListener(this, FilterDetailsAdapter.this));
        }
    }
}
