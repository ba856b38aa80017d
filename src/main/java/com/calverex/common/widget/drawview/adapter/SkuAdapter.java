/*
 * Shows product specs from SkuBean as single-select text labels. SkuClickListener keeps exactly
 * one bean flagged and rebinds the list. onBind copies each flag onto the label's selected state,
 * and getSelectedSku returns the flagged bean to the caller.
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
import com.calverex.common.bean.SkuBean;

/**
 * 规格
 */

public final class SkuAdapter extends BaseListAdapter<SkuBean> {

    public SkuAdapter(Context context) {
        super(context);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SkuViewHolder(inflater.inflate(R.layout.spec_item_layout, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((SkuViewHolder)holder).onBind(position);
    }


    /**
     * Returns the first selected bean in list order, or null when none is selected, for example
     * before any tap.
     */
    public final SkuBean getSelectedSku() {
        for (int i = 0 ; i < items.size() ; i++) {
            SkuBean bean = items.get(i);
            if (bean.isSelected()) {
                return bean;
            }
        }
        return null;
    }

    public final class SkuViewHolder extends BaseViewHolder {

        public TextView specView;
        public View itemView;

        public SkuViewHolder(View view) {
            super(view);
            this.itemView = view;
            specView = (TextView) view.findViewById(R.id.tv);
            this.specView.setOnClickListener(new SkuClickListener(this,SkuAdapter.this));
        }

        @Override
        public final void onBind(int position) {
            SkuBean bean = items.get(position);
            specView.setText(bean.getSpec());
            // Selection shows only through the view's selected state; no text color is set here.
            specView.setSelected(bean.isSelected());
        }
    }
}
