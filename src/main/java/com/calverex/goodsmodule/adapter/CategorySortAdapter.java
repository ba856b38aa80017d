/*
 * Lists top-level categories and marks one as current: the row at selectedPosition gets a disabled
 * name view, which the layout can style differently, while every other row is enabled. Taps go
 * through SortClickListener, which passes only taps on a different row on to the adapter's
 * listener.
 */
package com.calverex.goodsmodule.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calverex.common.base.BaseListAdapter;
import com.calverex.common.base.BaseViewHolder;
import com.calverex.goodsmodule.R;
import com.calverex.goodsmodule.data.bean.CategoryBean;

public final class CategorySortAdapter extends BaseListAdapter<CategoryBean> {

    /**
     * Starts at the first row; setSelectedPosition only stores the new value, so rows must be
     * rebound before the change shows.
     */
    int selectedPosition = 0;

    public CategorySortAdapter(Context context) {
        super(context);
    }

    public final void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SortHolder(inflater.inflate(R.layout.goods_classfiy_sort_holder, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((SortHolder) holder).onBind(position);
    }

    final class SortHolder extends BaseViewHolder {

        TextView nameView;

        public SortHolder(View itemView) {
            super(itemView);
            nameView = (TextView) findView(R.id.tv_sort);
            itemView.setOnClickListener(new SortClickListener(this, CategorySortAdapter.this));
        }

        @Override
        public final void onBind(int position) {
            super.onBind(position);
            CategoryBean bean = items.get(position);
            nameView.setText(bean.getName());

            // Non-selected rows are explicitly re-enabled because recycled holders may still carry
            // the disabled state from an earlier selection.
            if (position == selectedPosition) {
                nameView.setEnabled(false);
            } else {
                nameView.setEnabled(true);
            }
        }
    }
}
