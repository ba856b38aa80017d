/*
 * Binds the flash-sale session titles. Each title's width comes from the screen width read at
 * construction, and its selected state comes from the bean. Its status label comes from comparing
 * the session's start and end with the time passed to setCurrentTime. getSelectedPosition lets
 * callers find the selected title, and clicks go to a TitleClickListener that is given both the
 * holder and this adapter.
 */
package com.calverex.goodsmodule.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calverex.common.base.BaseListAdapter;
import com.calverex.common.base.BaseViewHolder;
import com.calverex.common.util.DateUtils;
import com.calverex.common.util.DisplayUtils;
import com.calverex.goodsmodule.R;
import com.calverex.goodsmodule.data.bean.FlashSaleTitleBean;

import java.util.List;

public final class FlashSaleTitleAdapter extends BaseListAdapter<FlashSaleTitleBean.ListBean> {
    
    /**
     * Read once in the constructor. onBind divides it among the titles.
     */
    private final int screenWidth;
    private String currentTime;
    
    public FlashSaleTitleAdapter(Context context) {
        super(context);
        this.screenWidth = DisplayUtils.getScreenWidth(context);
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TitleViewHolder(this.inflater.inflate(R.layout.goods_flash_sale_title_layout, parent, false));
    }
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TitleViewHolder) holder).onBind(position);
    }
    
    @Override
    public void setItems(List<FlashSaleTitleBean.ListBean> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }
    
    public void setCurrentTime(String time) {
        // Stored in milliseconds, matching the start and end values in onBind. onBind parses it,
        // so this must be set before any item binds.
        this.currentTime = time + "000";
    }
    
    
    /**
     * Returns the index of the first selected item, or 0 when none is selected or the list is
     * empty.
     */
    public int getSelectedPosition() {
        for (int i = 0; i < this.items.size(); i++) {
            FlashSaleTitleBean.ListBean listBean = this.items.get(i);
            if (listBean.isSelect()) {
                return i;
            }
        }
        return 0;
    }
    
    public final class TitleViewHolder extends BaseViewHolder {
        public View rootView;
        public TextView tvTime;
        public TextView tvTitle;
        
        public TitleViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            tvTime = itemView.findViewById(R.id.tv_time);
            tvTitle = itemView.findViewById(R.id.tv_title);
            itemView.setOnClickListener(new TitleClickListener(this, FlashSaleTitleAdapter.this));
        }
        
        @Override
        public void onBind(int position) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) this.rootView.getLayoutParams();
            // With more than four items, each gets a quarter of the screen, so only four fit
            // across. Otherwise the items split the width evenly. Example: a 1080 px screen gives
            // 360 px each for 3 items and 270 px each for 6.
            if (FlashSaleTitleAdapter.this.getItemCount() > 4) {
                layoutParams.width = FlashSaleTitleAdapter.this.screenWidth / 4;
            } else {
                layoutParams.width = FlashSaleTitleAdapter.this.screenWidth / FlashSaleTitleAdapter.this.getItemCount();
            }
            FlashSaleTitleBean.ListBean listBean = FlashSaleTitleAdapter.this.items.get(position);
            // The selected flag is set on the root and both texts so each can style itself by
            // state.
            this.rootView.setSelected(listBean.isSelect());
            this.tvTime.setSelected(listBean.isSelect());
            this.tvTitle.setSelected(listBean.isSelect());
            // Seconds to milliseconds, so the values compare directly with currentTime.
            String startAt = listBean.getStartAt() + "000";
            String endAt = listBean.getEndAt() + "000";
            
            this.tvTime.setText(DateUtils.formatTimestamp(startAt, "HH:mm"));
            // If start or end equals currentTime exactly, no branch matches and tvTitle keeps its
            // earlier text, which on a recycled holder may belong to another item.
            if (Long.valueOf(startAt) > Long.valueOf(FlashSaleTitleAdapter.this.currentTime)) {
                this.tvTitle.setText("即将开始");
            } else if (Long.valueOf(startAt) < Long.valueOf(FlashSaleTitleAdapter.this.currentTime) && Long.valueOf(FlashSaleTitleAdapter.this.currentTime) < Long.valueOf(endAt)) {
                this.tvTitle.setText("抢购中");
            } else if (Long.valueOf(FlashSaleTitleAdapter.this.currentTime) > Long.valueOf(endAt)) {
                this.tvTitle.setText("已结束");
            }

        }
        
        
    }
    
}
