/*
 * Shows collected goods with their image, title and price. View type 1 gets a goods row and every
 * other type the no-data placeholder, and getEmptyCount reports one slot. Each holder keeps its
 * bound bean: CollectDeleteClickListener passes that bean with its index, and
 * CollectItemClickListener reports the index through onPageChanged.
 */
package com.calverex.personmodule.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calverex.common.base.BaseListAdapter;
import com.calverex.common.base.BaseViewHolder;
import com.calverex.common.base.PlaceholderHolder;
import com.calverex.common.util.ImageLoader;
import com.calverex.personmodule.R;
import com.calverex.personmodule.data.bean.CollectInfoBean;

public final class CollectAdapter extends BaseListAdapter<CollectInfoBean.ListBean> {

    public CollectAdapter(Context context) {
        super(context);
    }

    @Override
    protected final int getEmptyCount() {
        return 1;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        switch (viewType) {
            // Type 0 and any unknown type both fall back to the placeholder.
            case 0:
                holder = new PlaceholderHolder(inflater.inflate(R.layout.no_data_layout, parent, false));
                break;
            case 1:
                holder = new CollectViewHolder(inflater.inflate(R.layout.mine_collect_item, parent, false));
                break;
            default:
                holder = new PlaceholderHolder(inflater.inflate(R.layout.no_data_layout, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CollectViewHolder) {
            ((CollectViewHolder) holder).onBind(position);
        }
    }

    final class CollectViewHolder extends BaseViewHolder {
        /**
         * Replaced on each bind; the click listeners read it to find the row's current index.
         */
        CollectInfoBean.ListBean item;
        //商品图片
        private ImageView imageIv;
        //商品名称
        private TextView titleTv;
        //商品价格
        private TextView priceTv;
        //交易次数
        private TextView payNumTv;
        //删除按钮
        private TextView deleteTv;
        private RelativeLayout rootLayout;

        public CollectViewHolder(View view) {
            super(view);
            imageIv = view.findViewById(R.id.iv);
            titleTv = view.findViewById(R.id.tv_title);
            priceTv = view.findViewById(R.id.tv_price);
            payNumTv = view.findViewById(R.id.tv_pay_num);
            deleteTv = findView(R.id.delete_tv);
            rootLayout = findView(R.id.rl);
            deleteTv.setOnClickListener(new CollectDeleteClickListener(this, CollectAdapter.this));
            rootLayout.setOnClickListener(new CollectItemClickListener(this, CollectAdapter.this));
        }

        @Override
        public final void onBind(int position) {
            super.onBind(position);
            item = items.get(position);
            // Appends the fixed "!360px" suffix to the stored image address before loading it.
            ImageLoader.getInstance().loadImage(item.getImg() + "!360px", imageIv);
            // The price is shown as returned, prefixed with the yuan sign.
            priceTv.setText("¥" + item.getPrice());
            titleTv.setText(item.getTitle());
        }
    }

}
