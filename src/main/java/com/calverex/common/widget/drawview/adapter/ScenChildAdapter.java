/*
 * Lists LampCateBean.ChildsBean entries as a single-select row of titles, using the same title
 * layout as ScenCategoryChildAdapter. ScenChildClickListener updates the selected flags and
 * rebinds the list. getSelectedId scans those flags to return the chosen entry's id.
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
import com.calverex.common.bean.LampCateBean;

public final class ScenChildAdapter extends BaseListAdapter<LampCateBean.ChildsBean> {

    public ScenChildAdapter(Context context) {
        super(context);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ScenChildViewHolder(inflater.inflate(R.layout.scen_cate_title_layout,parent,false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ScenChildViewHolder)holder).onBind(position);
    }



    /**
     * Returns the id of the lowest-indexed selected entry, or an empty string if no entry is
     * selected or the list is empty.
     */
    public final String getSelectedId() {
        for (int index = 0 ; index < this.items.size() ; index++) {
            LampCateBean.ChildsBean bean = this.items.get(index);
            if (bean.isSelected()) {
                return bean.getId();
            }
        }
        return "";
    }


    public final class ScenChildViewHolder extends BaseViewHolder {
        public TextView titleView;

        public ScenChildViewHolder(View view) {
            super(view);
            this.titleView = (TextView) view.findViewById(R.id.title);
            // The listener reads the holder's adapter position when clicked, so a recycled holder
            // reports the row it currently shows.
            this.titleView.setOnClickListener(new ScenChildClickListener(this,ScenChildAdapter.this));
        }

        @Override
        public final void onBind(int position) {
            LampCateBean.ChildsBean bean = items.get(position);
            titleView.setText(bean.getName());
            // Selection shows through text color alone: main_color when the bean is selected,
            // white otherwise.
            titleView.setTextColor(bean.isSelected() ? context.getResources().getColor(R.color.main_color) : context.getResources().getColor(R.color.white));
        }
    }
}
