/*
 * Adapter for a product's SKU choices, shown as image tiles. Each bind loads the SKU image with
 * rounded corners and picks a label background from the ext status or the sale type. It then
 * scales the tile to 1.2 when selected, or back to 1 otherwise. select marks the SKU with a
 * matching id and notifies only the rows that changed. Taps go through SkuClickListener, which
 * reports only tiles that are not yet selected.
 */
package com.calverex.goodsmodule.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.calverex.common.base.BaseListAdapter;
import com.calverex.common.bean.ExtBean;
import com.calverex.common.bean.SkuBean;
import com.calverex.common.util.DensityUtils;
import com.calverex.common.util.ImageLoader;
import com.calverex.common.widget.RotateTextView;
import com.calverex.goodsmodule.R;

/**
 * 类介绍：商品规格（SKU）列表适配器
 */
public final class SkuAdapter extends BaseListAdapter<SkuBean> {


    @Override
    public final int getItemCount() {
        return super.getItemCount();
    }

    /**
     * 构造函数
     */
    public SkuAdapter(Context context) {
        super(context);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = inflater.inflate(R.layout.goods_product_item_pad_layout, parent, false);

        return new SkuViewHolder(rootView);
    }

    /**
     * 缩放动画
     */
    private static void animateScale(View view, float toScale) {
        // Always starts from scale 1, so a selected tile grows from 1 to 1.2 on every rebind and
        // an unselected one is set to 1.
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(view, "scaleX", 1f, toScale);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(view, "scaleY", 1f, toScale);
        set.setDuration(500);
        set.setInterpolator(new DecelerateInterpolator());
        set.play(animator1).with(animator2);
        set.start();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SkuViewHolder itemHolder = (SkuViewHolder) holder;

        SkuBean data = items.get(position);

        // RGB_565 uses 2 bytes per pixel instead of 4, halving bitmap memory; the corner radius is
        // 3 dp converted to pixels.
        Picasso.get().load(data.getImg() + "!160px")
                .config(Bitmap.Config.RGB_565)
                .transform(new ImageLoader.RoundedTransformation(DensityUtils.dp2px(context, 3f)))
                .into(itemHolder.image);
        itemHolder.selectIcon.setSelected(data.isSelected());

        // Reset on every bind because a recycled view may have been hidden by sale type "1" or by
        // a selected state.
        itemHolder.labelView.setVisibility(View.VISIBLE);
        itemHolder.labelView.setTextColor(context.getResources().getColor(R.color.white));
        ExtBean extBean = data.getExtBean();
        // Status "0" takes priority over the sale type; setItemStatus can change the status for
        // one row.
        if (extBean.getStatus() != null && extBean.getStatus().equals("0")) {
            //显示预告title
            itemHolder.labelView.setBackgroundResource(R.mipmap.lab_yugao_copywriting);
        } else {
            // Types "5" and "6" share one label; any type not listed leaves the label as it is.
            switch (data.getSaleType()) {
                case "3":
                    itemHolder.labelView.setBackgroundResource(R.mipmap.lab_yushou_copywriting);
                    break;
                case "5":
                case "6":
                    itemHolder.labelView.setBackgroundResource(R.mipmap.lab_xianshi_copywriting);
                    break;
                case "4":
                    itemHolder.labelView.setBackgroundResource(R.mipmap.lab_yuding_copywriting);
                    break;
                case "1": //隐藏标签
                    itemHolder.labelView.setText("");
                    itemHolder.labelView.setBackgroundResource(0);
                    itemHolder.labelView.setVisibility(View.GONE);
                    break;
                case "2":
                    itemHolder.labelView.setBackgroundResource(R.mipmap.lab_qinghuo_copywriting);
                    break;
                default:
                    break;
            }
        }
        // Selection hides the label even when the status or the sale type set one above.
        if (data.isSelected()) {
            itemHolder.labelView.setVisibility(View.GONE);
            animateScale(itemHolder.itemView, 1.2f);
        } else {
            animateScale(itemHolder.itemView, 1f);
        }
    }

    public final SkuBean getItem(int position) {
        return items.get(position);
    }
    public final void select(SkuBean data) {
        for (int i = 0; i < items.size(); i++) {
            SkuBean itemData = items.get(i);
            // Compares ids, so data may be a different object from the list entry. Rows that
            // neither match nor were selected are not notified, and if no id matches every
            // selection is cleared.
            if (itemData.getSkuId().equals(data.getSkuId())) {
                itemData.setSelected(true);
                notifyItemChanged(i);
            } else if (itemData.isSelected()) {
                itemData.setSelected(false);
                notifyItemChanged(i);
            }
        }
    }
    public final void setItemStatus(int pos, String status) {
        SkuBean data = items.get(pos);
        // Changes the status on the bean's ExtBean in place and rebinds only that row, so its
        // label is chosen again.
        data.getExtBean().setStatus(status);
        notifyItemChanged(pos);
    }
    public final int getSelectedPosition() {
        for (int i = 0; i < items.size(); i++) {
            SkuBean itemData = items.get(i);
            if (itemData.isSelected()) {
                return i;
            }
        }
        // Returns 0 when nothing is selected, which is the same value as a selected first item.
        return 0;
    }

    /**
     * SKU列表项持有者
     */
    public final class SkuViewHolder extends RecyclerView.ViewHolder {

        public View itemView;
        public ImageView image;
        public ImageView selectIcon;
        public RotateTextView labelView;

        /**
         * 构造函数
         */
        public SkuViewHolder(View itemView) {
            super(itemView);

            this.itemView = itemView;
            image = itemView.findViewById(R.id.iv);
            selectIcon = itemView.findViewById(R.id.sel_iv);
            labelView = itemView.findViewById(R.id.label_tv);
            // Created once per holder; it reads the adapter position at click time.
            itemView.setOnClickListener(new SkuClickListener(this, SkuAdapter.this)
            );
        }

    }

}
