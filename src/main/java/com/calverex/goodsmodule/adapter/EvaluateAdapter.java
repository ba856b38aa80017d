/*
 * Adapter for a product's review list. Each row is an EvaluateHolder bound to a
 * GoodsEvaluateBean.ListBean, and a no-data placeholder is used for the empty view type. The
 * Activity given to the constructor is handed to every review holder just before it is bound.
 */
package com.calverex.goodsmodule.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.calverex.common.base.BaseListAdapter;
import com.calverex.common.base.PlaceholderHolder;
import com.calverex.common.bean.GoodsEvaluateBean;
import com.calverex.goodsmodule.R;
import com.calverex.goodsmodule.holder.EvaluateHolder;

/**
 * 类介绍：商品评价列表的适配器
 */
public final class EvaluateAdapter extends BaseListAdapter<GoodsEvaluateBean.ListBean> {

    /**
     * Item视图类型：列表项
     */
    private static final int ITEM_TYPE_CONTENT = 1;
    /**
     * Item视图类型：空数据占位项
     */
    private static final int ITEM_TYPE_EMPTY = 0;
    /**
     * Stored only to pass on to each EvaluateHolder; the adapter itself does nothing else with it.
     */
    private Activity activity;



    public EvaluateAdapter(Context context, Activity activity) {
        super(context);
        this.activity=activity;
    }

    @Override
    protected final int getEmptyCount() {
        return 1;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only ITEM_TYPE_CONTENT yields a review holder; ITEM_TYPE_EMPTY and any other type
        // inflate the same no-data layout.
        return viewType == ITEM_TYPE_CONTENT ?
                new EvaluateHolder(inflater.inflate(R.layout.goods_details_evaluate_holder, parent, false)) :
                viewType == ITEM_TYPE_EMPTY ?
                        new PlaceholderHolder(inflater.inflate(R.layout.no_data_layout, parent, false)) :
                        new PlaceholderHolder(inflater.inflate(R.layout.no_data_layout, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Placeholder holders are left unbound. setActivity is called before bind, so the activity
        // is already set when bind runs.
        if (holder instanceof EvaluateHolder) {
            ((EvaluateHolder) holder).setActivity(activity);
            ((EvaluateHolder) holder).bind(items.get(position));
        }
    }

}
