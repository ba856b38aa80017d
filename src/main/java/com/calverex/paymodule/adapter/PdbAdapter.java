/*
 * RecyclerView adapter for a strip of SKU thumbnails in which one SKU is shown as selected.
 * Binding loads a rounded thumbnail, chooses a sale label from the SKU's ext status and sale type,
 * and scales the selected cell to 1.2x. selectSku and findSelectedPosition write and read the
 * selection flag on the SkuBean items themselves. PdbItemClickListener reports taps on unselected
 * cells through the base adapter's listener.
 */
package com.calverex.paymodule.adapter;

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
import com.calverex.paymodule.R;

public final class PdbAdapter extends BaseListAdapter<SkuBean> {
    public PdbAdapter(Context context) {
        super(context);
    }

    @Override
    public final int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(R.layout.car_purchase_detail_pdb_item_layout, parent, false);
        return new PdbAdapter.PdbViewHolder(view);
    }

    /**
     * Animates from 1.0 to the given scale over 500 ms on every call. A selected cell therefore
     * grows from normal size to 1.2x each time it is rebound, and an unselected cell returns to
     * 1.0 after reuse.
     */
    private static void animateScale(View view, float scale) {
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", new float[]{1.0F, scale});
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", new float[]{1.0F, scale});
        set.setDuration(500L);
        set.setInterpolator(new DecelerateInterpolator());
        set.play(scaleX).with(scaleY);
        set.start();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PdbAdapter.PdbViewHolder holder = (PdbAdapter.PdbViewHolder)viewHolder;
        SkuBean sku = (SkuBean)this.items.get(position);
        // The thumbnail uses the "!160px" URL suffix and RGB_565 decoding, and its corners are
        // rounded by 3dp converted to pixels.
        Picasso.get().load(sku.getImg() + "!160px").config(Bitmap.Config.RGB_565).transform(new ImageLoader.RoundedTransformation(DensityUtils.dpToPx(this.context, 3.0F))).into(holder.imageView);
        holder.selectedImageView.setSelected(sku.isSelected());
        // The label is first made visible because holders are reused across items; it is hidden
        // again only for sale type "1" or for a selected SKU.
        holder.labelText.setVisibility(View.VISIBLE);
        holder.labelText.setTextColor(this.context.getResources().getColor(R.color.white));
        ExtBean extBean = sku.getExtBean();
        // An ext status of "0" takes precedence over the sale type when the label background is
        // chosen.
        if(extBean.getStatus() != null && extBean.getStatus().equals("0")) {
            holder.labelText.setBackgroundResource(R.mipmap.lab_yugao_copywriting);
        } else {
            switch(sku.getSaleType()) {
                case "1":
                    holder.labelText.setText("");
                    holder.labelText.setBackgroundResource(0);
                    holder.labelText.setVisibility(View.GONE);
                    break;
                case "2":
                    holder.labelText.setBackgroundResource(R.mipmap.lab_qinghuo_copywriting);
                    break;
                case "3":
                    holder.labelText.setBackgroundResource(R.mipmap.lab_yushou_copywriting);
                    break;
                case "4":
                    holder.labelText.setBackgroundResource(R.mipmap.lab_yuding_copywriting);
                    break;
                case "5":
                // Sale types "5" and "6" share one label background.
                case "6":
                    holder.labelText.setBackgroundResource(R.mipmap.lab_xianshi_copywriting);
            }
        }

        // A selected SKU never shows its label, whatever background the branches above set.
        if(sku.isSelected()) {
            holder.labelText.setVisibility(View.GONE);
            animateScale(holder.rootView, 1.2F);
        } else {
            animateScale(holder.rootView, 1.0F);
        }

    }

    public final SkuBean getItem(int position) {
        return (SkuBean)this.items.get(position);
    }

    /**
     * Matches items by skuId. Every item with the given id is selected and notified, and any other
     * item that was selected is cleared and notified, so rows that stay unselected are not
     * rebound. Example: items A (selected), B and C with sku C clears A, selects C and leaves B
     * untouched.
     */
    public final void selectSku(SkuBean sku) {
        for(int i = 0; i < this.items.size(); ++i) {
            SkuBean item = (SkuBean)this.items.get(i);
            if(item.getSkuId().equals(sku.getSkuId())) {
                item.setSelected(true);
                this.notifyItemChanged(i);
            } else if(item.isSelected()) {
                item.setSelected(false);
                this.notifyItemChanged(i);
            }
        }

    }

    /**
     * Returns the first selected index. It returns 0 when nothing is selected or the list is
     * empty, so 0 comes back both for a selected first item and for no selection.
     */
    public final int findSelectedPosition() {
        for(int i = 0; i < this.items.size(); ++i) {
            if(((SkuBean)this.items.get(i)).isSelected()) {
                return i;
            }
        }

        return 0;
    }

    public final class PdbViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public ImageView imageView;
        public ImageView selectedImageView;
        public RotateTextView labelText;

        public PdbViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            this.imageView = (ImageView)itemView.findViewById(R.id.iv);
            this.selectedImageView = (ImageView)itemView.findViewById(R.id.sel_iv);
            this.labelText = (RotateTextView)itemView.findViewById(R.id.label_tv);
            // One listener is made per holder; it reads the adapter position at click time, so it
            // stays correct after the holder is rebound.
            itemView.setOnClickListener(new PdbItemClickListener(this, PdbAdapter.this));
        }
    }
}
