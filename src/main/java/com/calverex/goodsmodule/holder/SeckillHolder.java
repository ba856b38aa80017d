/*
 * Binds a tabbed product section: a row of tabs on top and a four-column product grid below
 * showing the selected tab's entries. bind fills in default colours, applies backgrounds, builds a
 * fresh TabAdapter with one column per tab, selects the first tab and loads its products.
 * TabClickListener later switches tabs and reloads the grid, and SeckillItemClickListener passes a
 * tapped product to listener6. Both inner adapters read colours from the bean held in data through
 * the outer instance.
 */
package com.calverex.goodsmodule.holder;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calverex.common.base.BaseListAdapter;
import com.calverex.common.util.ImageLoader;
import com.calverex.goodsmodule.R;
import com.calverex.goodsmodule.adapter.GoodsHomeAdapter;
import com.calverex.goodsmodule.data.bean.GoodsHomeBean;

import java.util.List;

public final class SeckillHolder extends BaseGoodsHolder {

    private RecyclerView tabRecycler;
    public RecyclerView recyclerView;
    TabAdapter tabAdapter;
    SeckillAdapter seckillAdapter;
    /**
     * Always the first tab after bind. Tab clicks change the adapters but not this field.
     */
    private GoodsHomeBean.ListsBean selectedItem;
    /**
     * Bean from the last bind. Both inner adapters read its colours while binding rows, so it is
     * set first in bind.
     */
    private GoodsHomeBean.ListBean data;
    public View view;
    final GoodsHomeAdapter.HomeItemListener listener6;
    private final Object tag;

    public SeckillHolder(View view, GoodsHomeAdapter.HomeItemListener listener6, Object tag) {
        super(view);
        this.view = view;
        tabRecycler = view.findViewById(R.id.title_rv);
        recyclerView = view.findViewById(R.id.rv);
        // The product grid's layout manager and adapter are built once here. The tab grid's are
        // rebuilt in every bind because its column count follows the tab count.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        seckillAdapter = new SeckillAdapter(context);
        recyclerView.setAdapter(seckillAdapter);
        this.listener6 = listener6;
        this.tag = tag;
    }

    public void bind(final GoodsHomeBean.ListBean bean) {
        data = bean;
        // Defaults are written into the bean itself, so every later read of these colours,
        // including the adapters' reads, sees the white value.
        if (bean.getTbcolor() == null || "".equals(bean.getTbcolor())) {
            bean.setTbcolor("#FFFFFF");
        }
        if (bean.getBcolor() == null || "".equals(bean.getBcolor())) {
            bean.setBcolor("#FFFFFF");
        }
        applyBackgroundOrColor(bean.getTbcolor(), bean.getTbimg(), tabRecycler);
        applyBackground(bean, recyclerView);
        List<GoodsHomeBean.ListsBean> lists = bean.getLists();
        // A null list fails on this call, and an empty one throws, so bind needs at least one tab.
        selectedItem = lists.get(0);
        // Span count equals the tab count, so all tabs share a single row. For example, three tabs
        // give three equal columns.
        tabRecycler.setLayoutManager(new GridLayoutManager(context, lists.size()));
        tabAdapter = new TabAdapter(context);
        tabRecycler.setAdapter(tabAdapter);
        tabAdapter.setItems(lists);
        // Flags only the first tab as selected and redraws the tabs before the product grid is
        // filled with that tab's list.
        tabAdapter.selectTab(0);
        seckillAdapter.setItems(selectedItem.getList());
    }

    final class TabAdapter extends BaseListAdapter<GoodsHomeBean.ListsBean> {

        public TabAdapter(Context context) {
            super(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = inflater.inflate(R.layout.goods_home_title_item_layout, parent, false);
            return new TabItemHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TabItemHolder tabHolder = (TabItemHolder) holder;
            GoodsHomeBean.ListsBean listsBean = items.get(position);
            tabHolder.tabText.setText(listsBean.getTitle());
            tabHolder.indicator.setSelected(listsBean.isSelected());
            // Missing selected and normal colours are written into the section bean the first time
            // a tab binds. Later binds and tabs then read the stored defaults.
            if ("".equals(getHolder().data.getScolor()) || getHolder().data.getScolor() == null) {
                getHolder().data.setScolor("#B932F9");
            }
            if ("".equals(getHolder().data.getHcolor()) || getHolder().data.getHcolor() == null) {
                getHolder().data.setHcolor("#333333");
            }

            if ("".equals(getHolder().data.getScolor()) || "".equals(getHolder().data.getHcolor())) {
                tabHolder.background.setBackground(context.getResources().getDrawable(R.drawable.goods_seckill_tab_selector));
                tabHolder.tabText.setTextColor(listsBean.isSelected() ? Color.parseColor("#B932F9") : Color.parseColor("#333333"));
            } else {
                // The selected tab uses the selected colour for both background and text. The
                // other tabs get a transparent background (0) and the normal text colour.
                tabHolder.background.setBackgroundColor(listsBean.isSelected() ? Color.parseColor(getHolder().data.getScolor()) : 0);
                tabHolder.tabText.setTextColor(listsBean.isSelected() ? Color.parseColor(getHolder().data.getScolor()) : Color.parseColor(getHolder().data.getHcolor()));
            }

        }

        public void selectTab(int selectedIndex) {
            // Exactly one bean ends up flagged when the index is in range. An index outside the
            // list, such as -1, clears every flag.
            for (int i = 0; i < items.size(); i++) {
                GoodsHomeBean.ListsBean bean = items.get(i);
                if (i == selectedIndex) {
                    bean.setSelected(true);
                } else bean.setSelected(false);
            }
            // Rebinds every tab so each one re-reads its selected flag and colours.
            notifyDataSetChanged();

        }

        public final class TabItemHolder extends RecyclerView.ViewHolder {

            public View indicator;
            public TextView tabText;
            public View background;

            public TabItemHolder(View itemView) {
                super(itemView);
                // The whole item view acts as the indicator, and its selected state follows the
                // bean's flag in onBindViewHolder.
                indicator = itemView;
                tabText = itemView.findViewById(R.id.tab);
                background = itemView.findViewById(R.id.view);
                // One listener per tab holder. It reads the position at click time, so it follows
                // the holder as it is recycled.
                itemView.setOnClickListener(new TabClickListener(this, TabAdapter.this));
            }
        }

        /**
         * Lets listeners outside this class reach the enclosing section's adapters and bean.
         */
        SeckillHolder getHolder() {
            return SeckillHolder.this;
        }
    }

    final class SeckillAdapter extends BaseListAdapter<GoodsHomeBean.ListBean> {

        public SeckillAdapter(Context context) {
            super(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.goods_home_seckill_item_layout, parent, false);
            return new SeckillItemHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            GoodsHomeBean.ListBean bean = items.get(position);
            SeckillItemHolder seckillHolder = (SeckillItemHolder) holder;
            // Image requests carry the section's tag, like the shortcut icons do.
            ImageLoader.getInstance().loadImageWithTag(bean.getImg() + "!160px", SeckillHolder.this.tag, seckillHolder.imageView);
            seckillHolder.titleView.setText(bean.getName());
            // Only a non-empty colour reaches parseColor here.
            if (data.getColor() != null && !"".equals(data.getColor())) {
                seckillHolder.titleView.setTextColor(Color.parseColor(data.getColor()));
            }
        }

        SeckillHolder getHolder() {
            return SeckillHolder.this;
        }

        public final class SeckillItemHolder extends BaseGoodsHolder {
            public View itemView;
            public ImageView imageView;
            public TextView titleView;

            public SeckillItemHolder(View itemView) {
                super(itemView);
                this.itemView = itemView;
                imageView = itemView.findViewById(R.id.img);
                titleView = itemView.findViewById(R.id.title);
                // One listener per product cell. It resolves the cell's adapter position only when
                // tapped.
                itemView.setOnClickListener(new SeckillItemClickListener(this, SeckillAdapter.this));
            }
        }
    }
}
