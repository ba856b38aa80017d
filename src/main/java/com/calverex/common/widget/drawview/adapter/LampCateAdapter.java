/*
 * Shows lamp categories from LampCateBean items as a single-select list of text labels. Each
 * holder binds its own row through onBind. Taps go to LampCateClickListener, which rewrites the
 * beans' selected flags and rebinds the list, so the look always follows the flags stored in the
 * data.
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

/**
 * 灯具分类适配器
 */

public final class LampCateAdapter extends BaseListAdapter<LampCateBean> {

    public LampCateAdapter(Context context) {
        super(context);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the row the RecyclerView's layout
        // params without adding it to the parent twice.
        return new LampCateViewHolder(inflater.inflate(R.layout.lamp_parent_layout,parent,false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((LampCateViewHolder)holder).onBind(position);
    }


    public final class LampCateViewHolder extends BaseViewHolder {
        public View itemView;
        public TextView nameView;

        public LampCateViewHolder(View view) {
            super(view);
            this.itemView = view;
            this.nameView = (TextView) view.findViewById(R.id.tv);
            this.nameView.setOnClickListener(new LampCateClickListener(this,LampCateAdapter.this));
        }

        @Override
        public final void onBind(int position) {
            LampCateBean bean = items.get(position);
            nameView.setText(bean.getName());
            nameView.setSelected(bean.isSelected());
            // Selected rows use main_color text and all other rows use white; setSelected and the
            // color both come from the same flag, so they stay consistent on every rebind.
            nameView.setTextColor(bean.isSelected() ? context.getResources().getColor(R.color.main_color) : context.getResources().getColor(R.color.white));
        }
    }
}
