/*
 * Shows the flash-sale slots as a row of tappable titles. Each row is bound from its bean's title
 * and select flag, with an indicator under the selected one. A tap sets the select flag on the
 * tapped slot only, redraws every row and reports the position to the listener.
 * getSelectedPosition, selectItem and setSelectedId read or set the same flags from outside, and
 * the last two leave clearing and redrawing to the caller.
 */
package com.calverex.goodsmodule.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calverex.common.base.BaseListAdapter;
import com.calverex.common.base.BaseViewHolder;
import com.calverex.common.util.DisplayUtils;
import com.calverex.goodsmodule.R;
import com.calverex.goodsmodule.data.bean.FlashSaleTitleBean;

/**
 * Horizontal slot titles. With more than one slot each takes half the screen width, and a single
 * slot fills the width.
 */
public final class LongSaleTitleAdapter extends BaseListAdapter<FlashSaleTitleBean.ListBean> {

    public LongSaleTitleAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.goods_long_flash_title_layout, parent, false);
        TitleViewHolder titleViewHolder = new TitleViewHolder(view);
        return titleViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        TitleViewHolder viewHolder = (TitleViewHolder) holder;
        // The holder reports taps to its own listener, so it is given the adapter's.
        viewHolder.setListener(listener);
        FlashSaleTitleBean.ListBean listBean = items.get(position);

        // Widths are set on every bind because they depend on the item count. For example, on a
        // 1080-pixel screen with three slots each title gets 540 pixels, so two fit across.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) viewHolder.itemView.getLayoutParams();
        int screenWidth = DisplayUtils.getScreenWidth(context);
        if (getItemCount() > 1) {
            layoutParams.width = screenWidth / 2;
        } else {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        viewHolder.itemView.setLayoutParams(layoutParams);
        viewHolder.titleText.setText(listBean.getTitle());
        // The indicator is made INVISIBLE rather than GONE, so it still takes its space and the
        // titles stay aligned whether selected or not.
        viewHolder.titleText.setSelected(listBean.isSelect());
        viewHolder.indicatorImage.setVisibility(listBean.isSelect() ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Index of the first slot whose select flag is set.
     */
    public int getSelectedPosition() {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isSelect()) return i;
        }
        // Returns 0 when nothing is selected, so the first slot is the fallback.
        return 0;
    }

    /**
     * Marks a slot selected without clearing the others and without refreshing the list.
     */
    public void selectItem(String position) {
        // The index arrives as a decimal string. A value outside items makes items.get throw an
        // IndexOutOfBoundsException.
        FlashSaleTitleBean.ListBean listBean = items.get(Integer.valueOf(position));
        listBean.setSelect(true);
    }

    /**
     * Marks the slot with this id selected, like selectItem without clearing the others or
     * refreshing; an id that matches no slot marks nothing.
     */
    public void setSelectedId(String id) {
        for (int i = 0; i < items.size(); i++) {
            // Every slot whose id matches is marked, not only the first one.
            if (items.get(i).getId().equals(id)) {
                items.get(i).setSelect(true);
            }
        }
    }

    public final class TitleViewHolder extends BaseViewHolder implements View.OnClickListener {

        public View itemView;
        public TextView titleText;
        public ImageView indicatorImage;

        public TitleViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            titleText = itemView.findViewById(R.id.special_name_tv);
            indicatorImage = itemView.findViewById(R.id.special_name_indicator_iv);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // Keeps exactly one slot selected, the one tapped, before notifying the listener.
            for (int i = 0; i < items.size(); i++) {
                FlashSaleTitleBean.ListBean itemBean = items.get(i);
                if (position == i) {
                    itemBean.setSelect(true);
                } else {
                    itemBean.setSelect(false);
                }
            }
            // Redraws every row, because both the newly selected title and the previously selected
            // one change.
            LongSaleTitleAdapter.this.notifyDataSetChanged();
            if (listener != null)
                listener.onPageChanged(position);
        }
    }
}
