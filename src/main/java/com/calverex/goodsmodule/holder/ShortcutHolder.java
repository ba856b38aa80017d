/*
 * Binds a grid of shortcut icons, each an image with a name, taking its column count from the
 * bean. Setup happens only on the first bind. Later binds are ignored, so a recycled holder keeps
 * its first bean, background, column count and items. Taps go through ShortcutItemClickListener to
 * listener4.
 */
package com.calverex.goodsmodule.holder;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calverex.common.base.BaseListAdapter;
import com.calverex.common.util.ImageLoader;
import com.calverex.goodsmodule.R;
import com.calverex.goodsmodule.adapter.GoodsHomeAdapter;
import com.calverex.goodsmodule.data.bean.GoodsHomeBean;

public final class ShortcutHolder extends BaseGoodsHolder {

    private RecyclerView recyclerView;
    private ShortcutAdapter adapter;
    private GoodsHomeBean.ListBean bean;
    /**
     * Cleared at the end of the first bind. After that, every call to bind returns without
     * changing anything.
     */
    private boolean firstBind = true;
    private final Object tag;
    GoodsHomeAdapter.HomeItemListener listener4;
    private View itemView;

    public ShortcutHolder(View itemView, GoodsHomeAdapter.HomeItemListener listener4, Object tag) {
        super(itemView);
        this.itemView = itemView;
        recyclerView = findView(R.id.rv);
        adapter = new ShortcutAdapter(context);
        recyclerView.setAdapter(adapter);
        this.listener4 = listener4;
        this.tag = tag;

    }

    public void bind(GoodsHomeBean.ListBean bean) {
        if (firstBind) {
            if (bean.getBcolor() == null || "".equals(bean.getBcolor())) {
                bean.setBcolor("#FFFFFF");
            }
            // Stored before appendItems below, because binding each cell reads this bean's text
            // colour.
            this.bean = bean;
            applyBackground(bean, itemView);
            String col = bean.getCol();
            // A null or empty value falls back to five columns. Any other value must parse as an
            // integer, or valueOf throws NumberFormatException.
            if (TextUtils.isEmpty(col)) {
                col = "5";
            }
            recyclerView.setLayoutManager(new GridLayoutManager(context, Integer.valueOf(col)));
            // Items are appended rather than replaced. The first-bind guard keeps this from
            // running twice.
            adapter.appendItems(bean.getLists());
            firstBind = false;
        }
    }

    final class ShortcutAdapter extends BaseListAdapter<GoodsHomeBean.ListsBean> {

        public ShortcutAdapter(Context context) {
            super(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ShortcutItemHolder(inflater.inflate(R.layout.goods_home_page_shortcut_item, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((ShortcutItemHolder) holder).setListener(listener);
            ((ShortcutItemHolder) holder).onBind(position);
        }

        ShortcutHolder getHolder() {
            return ShortcutHolder.this;
        }

        final class ShortcutItemHolder extends BaseGoodsHolder {
            TextView nameView;
            ImageView iconView;

            public ShortcutItemHolder(View itemView) {
                super(itemView);
                nameView = findView(R.id.text);
                iconView = findView(R.id.iv);
                // One click listener per cell holder. It resolves the position only at click time.
                itemView.setOnClickListener(new ShortcutItemClickListener(this, ShortcutAdapter.this));
            }

            @Override
            public void onBind(final int position) {
                // Reads the row's item from the adapter's list by position. The outer bean is
                // already set, because the first bind stores it before adding items.
                GoodsHomeBean.ListsBean bean = items.get(position);
                ImageLoader.getInstance().loadImageWithTag(bean.getImg() + "!160px", ShortcutHolder.this.tag, iconView);
                nameView.setText(bean.getName());
                // Only a non-empty colour is parsed. Otherwise the name keeps whatever text colour
                // it had before.
                if (ShortcutHolder.this.bean.getColor() != null && !"".equals(ShortcutHolder.this.bean.getColor())) {
                    nameView.setTextColor(Color.parseColor(ShortcutHolder.this.bean.getColor()));
                }
            }
        }
    }
}
