/*
 * Two-column goods grid adapter for CommentBean list items. Each holder shows an image whose
 * height is half the screen width less 1dp, plus a title, a price and a sale-type label. Odd
 * positions get a 1dp left margin that forms the gap between the columns, and images load through
 * ImageLoader with the adapter's listener object as tag.
 */
package com.calverex.common.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calverex.common.R;
import com.calverex.common.bean.CommentBean;
import com.calverex.common.util.DensityUtils;
import com.calverex.common.util.ImageLoader;
import com.calverex.common.widget.RotateTextView;

public final class CommentAdapter extends BaseListAdapter<CommentBean.ListBean> {
    private Object listener2;
    public CommentAdapter(Context context,Object listener) {
        super(context);
        listener2 = listener;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every view type gets the same holder layout.
            View view = inflater.inflate(R.layout.common_commect_holder, parent, false);
            return new CommentViewHolder(view);

    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CommentViewHolder) {
            ((CommentViewHolder) holder).onBind(position);
        }
    }

    final class CommentViewHolder extends BaseViewHolder {
        private TextView titleView;
        private TextView priceView;
        ImageView imageView;
        private RotateTextView labelView;
        private CommentBean.ListBean bean;
        public CommentViewHolder(View view) {
            super(view);
            titleView = findView(R.id.tv_title);
            priceView = findView(R.id.tv_price);
            imageView=findView(R.id.iv_img);
            labelView = findView(R.id.tv_lab);
            view.setOnClickListener(new ClickAdapterListener(this, CommentAdapter.this));
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            // Needs App.screenWidth, which is set in App.onCreate. Example: width 1080 px at a
            // density where 1dp is 3 px gives (1080 - 3) / 2 = 538 px.
            layoutParams.height = (App.screenWidth - DensityUtils.dp2px(CommentAdapter.this.context,1.0F))/2;
            imageView.setLayoutParams(layoutParams);
        }

        @Override
        public final void onBind(int position) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            // Even positions sit flush left and odd ones get a 1dp margin, so with two columns
            // only the right column is offset. The params are set on every bind because holders
            // are recycled between positions.
            if(position%2==0){
                layoutParams.leftMargin = 0;
            }else{
                layoutParams.leftMargin = DensityUtils.dp2px(CommentAdapter.this.context,1.0F);
            }
            itemView.setLayoutParams(layoutParams);
            // items comes from the base list adapter; position must be within its bounds.
            bean = items.get(position);
            imageView.setTag(bean);
            ImageLoader.getInstance();
            // Appends "!360px" to the image URL, and listener2 is passed as the load's tag.
            ImageLoader.loadImageWithTag(bean.getImg()+"!360px", listener2, imageView);
            titleView.setText(bean.getTitle());
            priceView.setText("¥" + bean.getPrice());
            // A Java switch on a null String throws NullPointerException, so saleType must be
            // non-null. "1" and any unknown value hide the label; "5" and "6" share one label.
            switch (bean.getSaleType()) {
                case "1":
                default:
                    labelView.setVisibility(View.GONE);
                    break;
                case "2":
                    setLabel(R.mipmap.goods_lab_qinghuo, "清货");
                    break;
                case "3":
                    setLabel(R.mipmap.goods_lab_yushou, "预售");
                    break;
                case "4":
                    setLabel(R.mipmap.goods_lab_yuding, "预订");
                    break;
                case "5":
                case "6":
                    setLabel(R.mipmap.goods_lab_xianshi, "限时");
                    break;
            }
        }

        /**
         * Sets the label visible every time, because a recycled holder may still be hidden from an
         * earlier bind.
         */
        private void setLabel(int res, String text) {
            labelView.setBackground(getDrawable(res));
            labelView.setText(text);
            labelView.setVisibility(View.VISIBLE);
        }

    }
}
