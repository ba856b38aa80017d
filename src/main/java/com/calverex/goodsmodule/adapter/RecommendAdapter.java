/*
 * Shows at most six recommended goods, each with image, title and price, in rows built from one
 * layout. Taps go through RecommendClickListener to the adapter's listener.
 */
package com.calverex.goodsmodule.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calverex.common.base.BaseListAdapter;
import com.calverex.common.util.ImageLoader;
import com.calverex.goodsmodule.R;
import com.calverex.goodsmodule.data.bean.GoodsBean;

public final class RecommendAdapter extends BaseListAdapter<GoodsBean.ListBean> {

    public RecommendAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        // Null or empty lists give no rows. Otherwise the count is capped at six, so 10 items show
        // 6 and 4 items show 4; only the first items appear.
        if (items == null || items.size() == 0) {
            return 0;
        }
        return items.size() > 6 ? 6 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.goods_details_recommend_item_layout, parent,
                false);
        return new RecommendViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecommendViewHolder viewHolder = (RecommendViewHolder) holder;
        GoodsBean.ListBean bean = items.get(position);
        // Uses the same "!360px" URL suffix as the goods list images.
        ImageLoader.getInstance().loadImage(bean.getImg() + "!360px",
                viewHolder.imageView);
        viewHolder.titleView.setText(bean.getTitle());
        viewHolder.priceView.setText("¥ " + bean.getPrice());
    }

    public final class RecommendViewHolder extends RecyclerView.ViewHolder {

        public View root;
        public ImageView imageView;
        public TextView titleView;
        public TextView priceView;

        public RecommendViewHolder(View root) {
            super(root);
            this.root = root;
            imageView = root.findViewById(R.id.recommend_iv);
            titleView = root.findViewById(R.id.recommend_name_tv);
            priceView = root.findViewById(R.id.recommend_price_tv);
            // Each holder gets its own listener object holding both the holder and this adapter,
            // so it can read the live position at click time.
            root.setOnClickListener(new RecommendClickListener(this, RecommendAdapter.this));
        }
    }


}
