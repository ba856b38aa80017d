/*
 * Lists the sub-categories (ScenCategoryBean.ListBean.ChildsBean) under a scene category as
 * tappable titles, with one selected at a time. ScenCategoryChildClickListener keeps the flags
 * single-select and rebinds the list. getSelectedId reads those flags back, so a caller can learn
 * which child is chosen once the click callback fires.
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

public final class ScenCategoryChildAdapter extends BaseListAdapter<ScenCategoryBean.ListBean.ChildsBean> {

    public ScenCategoryChildAdapter(Context context) {
        super(context);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ScenCategoryChildViewHolder(inflater.inflate(R.layout.scen_cate_title_layout,parent,false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ScenCategoryChildViewHolder)holder).onBind(position);
    }



    /**
     * Returns the id of the first selected child, scanning from position 0, or an empty string
     * when none is selected; with flags false, true, false it returns the id at position 1.
     */
    public final String getSelectedId() {
        for (int index = 0 ; index < this.items.size() ; index++) {
            ScenCategoryBean.ListBean.ChildsBean bean = this.items.get(index);
            if (bean.isSelected()) {
                return bean.getId();
            }
        }
        return "";
    }


    public final class ScenCategoryChildViewHolder extends BaseViewHolder {
        public TextView titleView;

        public ScenCategoryChildViewHolder(View view) {
            super(view);
            this.titleView = (TextView) view.findViewById(R.id.title);
            this.titleView.setOnClickListener(new ScenCategoryChildClickListener(this,ScenCategoryChildAdapter.this));
        }

        @Override
        public final void onBind(int position) {
            ScenCategoryBean.ListBean.ChildsBean bean = items.get(position);
            titleView.setText(bean.getName());
            // Only the text color shows the selection here; the view's own selected state is not
            // set, unlike in the parent category adapter.
            titleView.setTextColor(bean.isSelected() ? context.getResources().getColor(R.color.main_color) : context.getResources().getColor(R.color.white));
        }
    }
}
