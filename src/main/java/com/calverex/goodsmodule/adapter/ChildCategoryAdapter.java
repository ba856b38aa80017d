/*
 * Shows the child categories of one category, each row an icon plus a name. Rows are bound from
 * items by position, and each row's click goes to ChildCategoryClickListener, which passes the
 * row's adapter position to the adapter's listener.
 */
package com.calverex.goodsmodule.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calverex.common.base.BaseListAdapter;
import com.calverex.common.base.BaseViewHolder;
import com.calverex.common.util.ImageLoader;
import com.calverex.goodsmodule.R;
import com.calverex.goodsmodule.data.bean.CategoryBean;

public final class ChildCategoryAdapter extends BaseListAdapter<CategoryBean.ChildsBean> {

    public ChildCategoryAdapter(Context context) {
        super(context);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChildCategoryHolder(inflater.inflate(R.layout.goods_classfiy_sort_item_holder, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only ChildCategoryHolder rows are bound; any other holder is left as it was created.
        if (holder instanceof ChildCategoryHolder) {
            ((ChildCategoryHolder) holder).onBind(position);
        }
    }

    final class ChildCategoryHolder extends BaseViewHolder {

        View itemView;
        ImageView iconView;
        TextView nameView;

        public ChildCategoryHolder(View itemView) {
            super(itemView);
            // Keeps its own reference to the row view in a field that hides the ViewHolder field
            // of the same name.
            this.itemView = itemView;
            iconView = (ImageView) itemView.findViewById(R.id.iv);
            nameView = (TextView) itemView.findViewById(R.id.tv);

            this.itemView.setOnClickListener(new ChildCategoryClickListener(this, ChildCategoryAdapter.this));
        }

        @Override
        public final void onBind(int position) {
            CategoryBean.ChildsBean bean = items.get(position);

            ImageLoader.getInstance();
            // The icon URL gets "!160px" appended before loading, e.g. "a.png" becomes
            // "a.png!160px".
            ImageLoader.loadImageNoFit(bean.getIcon() + "!160px", this.iconView);
            nameView.setText(bean.getName());
        }
    }

}
