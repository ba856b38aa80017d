/*
 * Shows top-level scene categories from ScenCategoryBean.ListBean as a single-select row of
 * titles. selectItem is the one place in this adapter that rewrites the selected flags and
 * rebinds. ScenCategoryClickListener calls it on taps, and it is also public, so a caller can set
 * the selection from code. onBind then colors each title from its flag.
 */
package com.calverex.common.widget.drawview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calverex.common.R;
import com.calverex.common.base.BaseListAdapter;
import com.calverex.common.base.BaseViewHolder;
import com.calverex.common.bean.ScenCategoryBean;

/**
 * 场景分类父标签适配器
 */

public final class ScenCategoryAdapter extends BaseListAdapter<ScenCategoryBean.ListBean> {

    public ScenCategoryAdapter(Context context) {
        super(context);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ScenCategoryViewHolder(inflater.inflate(R.layout.scen_parent_title_layout,parent,false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ScenCategoryViewHolder)holder).onBind(position);
    }


    /**
     * Sets the flag only at the given position and clears the rest: with 3 items, selectItem(1)
     * gives false, true, false, and a position outside 0..size-1, such as -1, clears every flag.
     */
    public final void selectItem(int selectedPosition) {
        for (int index = 0 ; index < items.size() ; index++) {
            items.get(index).setSelected(index == selectedPosition);
        }
        // The whole list is rebound because any row may have lost its flag, not just the newly
        // selected one.
        notifyDataSetChanged();
    }


    public final class ScenCategoryViewHolder extends BaseViewHolder {
        private TextView titleView;

        public ScenCategoryViewHolder(View view) {
            super(view);
            this.titleView = (TextView) view.findViewById(R.id.category_title_tv);
            this.titleView.setOnClickListener(new ScenCategoryClickListener(this,ScenCategoryAdapter.this));
        }


        @Override
        public final void onBind(int position) {
            ScenCategoryBean.ListBean bean = items.get(position);
            titleView.setText(bean.getName());
            titleView.setSelected(bean.isSelected());
            // Selected titles are drawn in main_color and the others in white, matching the
            // selected state set on the line above.
            titleView.setTextColor(bean.isSelected() ? context.getResources().getColor(R.color.main_color) : context.getResources().getColor(R.color.white));
        }
    }
}
