/*
 * Renders filter groups: each row shows the group name, a 3-column grid of up to six options, and
 * an "all" view that appears only when the group has more than six options. Tapping an option runs
 * FilterDetailClickListener, which calls the grid adapter's listener; bind installs a
 * FilterDetailCallback there that flips that option's selected flag and redraws the grid. Tapping
 * "all" hands the whole group to the GoodsFilterCallback set through setFilterListener. Selection
 * state lives in the GoodsChildBean objects themselves, so it persists across rebinds while the
 * same beans are passed in.
 */
package com.calverex.goodsmodule.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calverex.common.base.BaseListAdapter;
import com.calverex.common.base.BaseViewHolder;
import com.calverex.goodsmodule.R;
import com.calverex.goodsmodule.data.bean.GoodsChildBean;
import com.calverex.goodsmodule.data.bean.GoodsFilterBean;
import com.calverex.goodsmodule.view.GoodsFilterPopup;

public final class FilterAdapter extends BaseListAdapter<GoodsFilterBean> {

    /**
     * Optional; while null, taps on "all" are ignored.
     */
    private GoodsFilterPopup.GoodsFilterCallback filterListener;

    public FilterAdapter(Context context) {
        super(context);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.goods_filter_item_layout, parent, false);
        return new FilterHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((FilterHolder) holder).bind(items.get(position));
    }

    public final void setFilterListener(GoodsFilterPopup.GoodsFilterCallback filterListener) {
        this.filterListener = filterListener;
    }

    public final class FilterHolder extends BaseViewHolder implements View.OnClickListener {

        public View itemView;
        public TextView titleView;
        public TextView allView;
        public RecyclerView detailList;
        final FilterDetailAdapter detailAdapter;

        public FilterHolder(View view) {
            super(view);
            this.itemView = view;
            this.titleView = (TextView) view.findViewById(R.id.filtrate_title_tv);
            this.allView = (TextView) view.findViewById(R.id.filtrate_all_tv);
            this.detailList = (RecyclerView) view.findViewById(R.id.filtrate_all_rv);
            // Each row owns its own nested grid and adapter, created once per holder and refilled
            // in bind.
            detailList.setLayoutManager(new GridLayoutManager(context, 3));
            detailAdapter = new FilterDetailAdapter(context);
            detailList.setAdapter(detailAdapter);
            allView.setOnClickListener(this);
        }

        public final void bind(GoodsFilterBean bean) {
            titleView.setText(bean.getName());
            // Seven or more options show the "all" view and six or fewer hide it, matching the
            // six-row cap in FilterDetailAdapter.
            allView.setVisibility(bean.getChilds().size() > 6 ? View.VISIBLE : View.GONE);
            detailAdapter.setItems(bean.getChilds());
            detailAdapter.notifyDataSetChanged();

            // A new callback is installed on every bind, replacing the one from this holder's
            // previous bind.
            detailAdapter.setListener(new FilterDetailCallback(this));
        }

        @Override
        public final void onClick(View view) {
            if (view.getId() == R.id.filtrate_all_tv && filterListener != null) {
                // Looks the group up by the holder's current adapter position rather than by the
                // bean passed to bind.
                filterListener.onFilterSelected(items.get(getAdapterPosition()));
            }
        }
    }


    /**
     * Grid of one group's options, at most six rows, where each selected option gets a selected
     * root layout and the main colour for its name.
     */
    final class FilterDetailAdapter extends BaseListAdapter<GoodsChildBean> {

        public FilterDetailAdapter(Context context) {
            super(context);
        }

        // shows at most six children; the rest are reached through the "all" view
        @Override
        public final int getItemCount() {
            if (items != null) {
                // E.g. 9 options give 6 rows, 4 options give 4, and a null list gives none.
                return items.size() > 6 ? 6 : items.size();
            } else {
                return 0;
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without a parent, so the XML root's layout parameters are dropped and the
            // RecyclerView supplies defaults.
            View view = inflater.inflate(R.layout.goods_filtrate_item_layout, null);
            return new FilterDetailHolder(view);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            GoodsChildBean bean = items.get(position);
            FilterDetailHolder detailHolder = (FilterDetailHolder) holder;
            detailHolder.nameView.setText(bean.getName());
            detailHolder.checkedView.setSelected(bean.isSelected());
            // Selected options use main_color for the name and the rest use weight_color.
            detailHolder.nameView.setTextColor(bean.isSelected() ? context.getResources().getColor(R.color.main_color)
                    : context.getResources().getColor(R.color.weight_color));
        }


        /**
         * Flips one option and redraws the whole grid; position indexes items directly, so it has
         * to be in range.
         */
        public final void toggleSelected(int position) {
            GoodsChildBean bean = items.get(position);
            bean.setSelected(!bean.isSelected());
            notifyDataSetChanged();
        }

        public final class FilterDetailHolder extends RecyclerView.ViewHolder {

            public View itemView;
            public TextView nameView;
            public LinearLayout checkedView;

            public FilterDetailHolder(View itemView) {
                super(itemView);
                this.itemView = itemView;
                this.nameView = (TextView) itemView.findViewById(R.id.filtrate_item_tv);
                this.checkedView = (LinearLayout) itemView.findViewById(R.id.filtrate_root_ll);
                // The click listener needs this adapter to reach the callback stored as its
                // listener.
                this.itemView.setOnClickListener(new FilterDetailClickListener(this, FilterDetailAdapter.this));
            }
        }
    }

}
