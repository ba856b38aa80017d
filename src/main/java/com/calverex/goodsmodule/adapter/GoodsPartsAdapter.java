/*
 * Adapter for accessory goods. Each row shows one GoodsPartsBean.ListBean and nests a vertical
 * PartsAdapter list of its fitting parts. Selection state lives in the PartsListBean objects
 * themselves, which the nested adapters toggle. This adapter reads or sets that state across every
 * row through getSelectedParts, selectAll and isAllSelected.
 */
package com.calverex.goodsmodule.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calverex.common.base.BaseListAdapter;
import com.calverex.common.base.BaseViewHolder;
import com.calverex.common.base.PlaceholderHolder;
import com.calverex.common.bean.PartsListBean;
import com.calverex.common.util.ImageLoader;
import com.calverex.goodsmodule.R;
import com.calverex.goodsmodule.data.bean.GoodsPartsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 类介绍：配件商品列表的适配器
 */
public final class GoodsPartsAdapter extends BaseListAdapter<GoodsPartsBean.ListBean> {

    /**
     * Item视图类型：列表项
     */
    private static final int ITEM_TYPE_CONTENT = 1;

    public GoodsPartsAdapter(Context context) {
        super(context);
    }

    @Override
    protected final int getEmptyCount() {
        return 1;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only ITEM_TYPE_CONTENT builds a goods row. Every other type gets the none_data_tv_layout
        // placeholder, which onBindViewHolder leaves unbound.
        return viewType == ITEM_TYPE_CONTENT ?
                new GoodsPartsViewHolder(inflater.inflate(R.layout.goods_parts_goods_item_layout, parent, false)) :
               new PlaceholderHolder(inflater.inflate(R.layout.none_data_tv_layout, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GoodsPartsViewHolder) {
            ((GoodsPartsViewHolder) holder).onBind(position);
        }
    }
    /**
     * 获取选中的所有配件
     */
    public final List<PartsListBean> getSelectedParts() {
        // Flattens all rows' fitting lists in row order and keeps only the selected parts; with
        // nothing selected it returns an empty list.
        List<PartsListBean> ret = new ArrayList<>();
        for (GoodsPartsBean.ListBean data : items) {
            List<PartsListBean> fitting = data.getFitting();
            for (PartsListBean part : fitting) {
                if (part.isSelected()) {
                    ret.add(part);
                }
            }
        }
        return ret;
    }
    /**
     * 全选或取消全选
     */
    public final void selectAll(boolean selectAll) {
        for (GoodsPartsBean.ListBean data : items) {
            List<PartsListBean> fitting = data.getFitting();
            for (PartsListBean part : fitting) {
                part.setSelected(selectAll);
            }
        }
        // Rebinding each row hands its fitting list to the nested adapter again, which refreshes
        // the nested selection icons too.
        notifyDataSetChanged();
    }/**
     * 返回是否已全部选中配件
     */
    public final boolean isAllSelected() {
        // Stays true when there are no rows or no parts at all, so an empty list counts as all
        // selected; the first unselected part returns false at once.
        boolean ret = true;
        for (GoodsPartsBean.ListBean data : items) {
            List<PartsListBean> fitting = data.getFitting();
            for (PartsListBean part : fitting) {
                if (!part.isSelected()) {
                    return false;
                }
            }

        }
        return ret;
    }
    /**
     * 配件商品列表项持有者
     */
    final class GoodsPartsViewHolder extends BaseViewHolder{

        private RecyclerView fittingList;
        private PartsAdapter fittingAdapter;
        private ImageView image;
        private TextView titleView;
        private TextView specView;
        private TextView modelView;
        private TextView priceView;


        /**
         * 构造函数
         */
        public GoodsPartsViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.iv);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            specView = (TextView) itemView.findViewById(R.id.tv_spec);
            modelView = (TextView) itemView.findViewById(R.id.tv_model);
            priceView = (TextView) itemView.findViewById(R.id.tv_price);

            fittingList = (RecyclerView) itemView.findViewById(R.id.rv);
            fittingList.setLayoutManager(new LinearLayoutManager(context));
            fittingAdapter = new PartsAdapter(context);
            // The outer adapter's listener is copied when the row is built, so it must be set
            // before rows are created for nested taps to reach it.
            fittingAdapter.setListener(GoodsPartsAdapter.this.listener);
            fittingList.setAdapter(fittingAdapter);
        }

        @Override
        public final void onBind(int position) {
            GoodsPartsBean.ListBean part = items.get(position);

            ImageLoader.getInstance();
            ImageLoader.loadImage(part.getImg() + "!160px", image);
            titleView.setText(part.getTitle());
            specView.setText("规格：" + part.getSpec());
            modelView.setText("型号：" + part.getSn());
            priceView.setText("¥" + part.getPrice());
            // Gives the nested adapter the same PartsListBean objects, so toggles made there are
            // seen by getSelectedParts and isAllSelected here.
            fittingAdapter.setItems(part.getFitting());
            fittingAdapter.notifyDataSetChanged();
        }

    }

}
