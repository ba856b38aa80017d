/*
 * Binds flash-sale goods rows. Each row's button text, count text and progress bar depend on the
 * sale times given to setTimes and on the item's apply and sale amounts. The flash price comes
 * from the item's ext JSON parsed into a FlashSaleBean, and the regular price is shown struck
 * through. Row taps report the adapter position to the listener's onPageChanged.
 */
package com.calverex.goodsmodule.view;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calverex.common.base.BaseListAdapter;
import com.calverex.common.base.BaseViewHolder;
import com.calverex.common.bean.FlashSaleBean;
import com.calverex.common.util.ImageLoader;
import com.calverex.common.util.JsonUtils;
import com.calverex.goodsmodule.R;
import com.calverex.goodsmodule.data.bean.GoodsBean;

public final class FlashSaleGoodsAdapter extends BaseListAdapter<GoodsBean.ListBean> {
    private Long startTime;
    private Long nowTime;
    private Long endTime;
    
    public FlashSaleGoodsAdapter(Context context) {
        super(context);
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsViewHolder(this.inflater.inflate(R.layout.goods_flash_sale_item_layout, parent, false));
    }
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((GoodsViewHolder) holder).onBind(position);
    }
    
    /**
     * Must be called before rows are bound, since onBind unboxes these Longs in comparisons and a
     * null value would throw.
     */
    public void setTimes(Long startTime, Long nowTime, Long endTime) {
        this.startTime = startTime;
        this.nowTime = nowTime;
        this.endTime = endTime;
    }
    
    public final class GoodsViewHolder extends BaseViewHolder implements View.OnClickListener {
        public View rootView;
        public ImageView ivPhoto;
        public TextView tvTitle;
        public TextView tvPriceOld;
        public TextView tvPrice;
        public TextView tvPro;
        public TextView tvBtn;
        public ProgressBar progress;
        
        public GoodsViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            ivPhoto = itemView.findViewById(R.id.iv);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvPriceOld = itemView.findViewById(R.id.tv_old_price);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvPro = itemView.findViewById(R.id.tv_pro);
            tvBtn = itemView.findViewById(R.id.btn);
            progress = itemView.findViewById(R.id.progress);
            itemView.setOnClickListener(this);
        }
        
        @Override
        public void onBind(int position) {
            GoodsBean.ListBean listBean = FlashSaleGoodsAdapter.this.items.get(position);
            ImageLoader.getInstance().loadImageNoFit(listBean.getImg() + "!360px", this.ivPhoto);
            this.tvTitle.setText(listBean.getTitle());
            // The ext string must parse into a FlashSaleBean; its price is the large flash price,
            // while listBean's price becomes the struck-through old price.
            FlashSaleBean flashSaleBean = (FlashSaleBean) JsonUtils.fromJson(listBean.getExt(), FlashSaleBean.class);
            this.tvPriceOld.setText("¥" + listBean.getPrice());
            String priceStr = "¥" + flashSaleBean.getPrice();
            SpannableString priceSpanString = new SpannableString(priceStr);
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(12, true);
            // The span covers only index 0 to 1, so just the "¥" sign is drawn at 12dp (true means
            // the size is in dip) and the digits keep the view's size.
            priceSpanString.setSpan(sizeSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.tvPrice.setText(priceSpanString);
            //控制进度条
            this.progress.setMax(Integer.valueOf(listBean.getApplyAmount()));
            // Remaining stock is the apply amount minus the sale amount; for example, apply "100"
            // and sale "40" give max 100, surplus 60 and progress 40.
            int surplus = Integer.valueOf(listBean.getApplyAmount()) - Integer.valueOf(listBean.getSaleAmount());
            // If the start is after now, the row reads "starting soon"; if now is past the end,
            // "ended"; if the start is before now, the sale is live. When startTime equals nowTime
            // and the sale has not ended, no branch runs, so the button, count text and progress
            // visibility keep their previous values.
            if (FlashSaleGoodsAdapter.this.startTime > FlashSaleGoodsAdapter.this.nowTime) {
                this.tvBtn.setText("即将开始");
                this.progress.setVisibility(View.GONE);
                this.tvPro.setText("限量" + listBean.getApplyAmount() + "件");
            } else if (FlashSaleGoodsAdapter.this.nowTime > FlashSaleGoodsAdapter.this.endTime) {
                this.tvBtn.setText("已结束");
                this.progress.setVisibility(View.GONE);
                this.tvPro.setText("限量" + listBean.getApplyAmount() + "件");
            } else if (FlashSaleGoodsAdapter.this.startTime < FlashSaleGoodsAdapter.this.nowTime) {
                this.progress.setVisibility(View.VISIBLE);
                // With a surplus of 60 the row shows "仅剩60件" and an enabled button; at zero or
                // below, the button is disabled and the row shows sold out.
                if (surplus > 0) {
                    this.tvBtn.setText("立即抢购");
                    this.tvPro.setText("仅剩" + surplus + "件");
                    this.tvBtn.setEnabled(true);
                } else {
                    this.tvBtn.setText("抢光了");
                    this.tvPro.setText("已售罄");
                    this.tvBtn.setEnabled(false);
                }
            }
            // Progress is set in every state, even when the bar is hidden.
            this.progress.setProgress(Integer.valueOf(listBean.getSaleAmount()));
            // setFlags replaces all paint flags, so anti-aliasing has to be included alongside
            // strike-through.
            this.tvPriceOld.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            
        }
        
        @Override
        public void onClick(View v) {
            if (FlashSaleGoodsAdapter.this.listener != null) {
                FlashSaleGoodsAdapter.this.listener.onPageChanged(this.getAdapterPosition());
            }
        }
    }
}
