/*
 * Shows goods as rows in a RecyclerView, with one no-data placeholder when the list is empty. Each
 * GoodsHolder reads one GoodsBean entry and first resets every view a previous bind may have
 * changed. It then decodes the entry's ext JSON according to its sale type to show clearance,
 * presale, reservation or flash-sale prices and labels. Items whose sale has not started get a
 * blue price, a blue cart and a shaking bell. Taps on the row or its cart icon go to the adapter's
 * listener with the row position.
 */
package com.calverex.goodsmodule.adapter;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calverex.common.base.BaseListAdapter;
import com.calverex.common.base.BaseViewHolder;
import com.calverex.common.base.PlaceholderHolder;
import com.calverex.common.bean.ClearBean;
import com.calverex.common.bean.FlashSaleBean;
import com.calverex.common.bean.PresellBean;
import com.calverex.common.bean.PreserverBean;
import com.calverex.common.util.DensityUtils;
import com.calverex.common.util.DisplayUtils;
import com.calverex.common.util.ImageLoader;
import com.calverex.common.util.JsonUtils;
import com.calverex.goodsmodule.R;
import com.calverex.goodsmodule.data.bean.GoodsBean;

public final class GoodsListAdapter extends BaseListAdapter<GoodsBean.ListBean> {

    private final int itemWidth;

    public GoodsListAdapter(Context context) {
        super(context);
        itemWidth = (DisplayUtils.getScreenWidth(context) - DensityUtils.dpToPx(context, 35)) / 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        BaseViewHolder baseViewHolder;

        // Type 1 builds a goods row; 0 and any other value build the no-data placeholder.
        switch (type) {
            case 0:
                baseViewHolder = new PlaceholderHolder(inflater.inflate(R.layout.no_data_layout, parent, false));
                break;
            case 1:
                baseViewHolder = new GoodsHolder(inflater.inflate(R.layout.goods_list_item_linear_layout, parent, false));
                break;

            default:
                baseViewHolder = new PlaceholderHolder(inflater.inflate(R.layout.no_data_layout, parent, false));
                break;
        }

        return baseViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Placeholder rows are left unbound.
        if (holder instanceof GoodsHolder) {
            // The holder reports taps to its own listener, so it is given the adapter's.
            ((GoodsHolder) holder).setListener(listener);
            ((GoodsHolder) holder).onBind(position);
        }
    }

    @Override
    protected int getEmptyCount() {
        // One row is counted for an empty list, rendered as the placeholder.
        return 1;
    }

    /**
     * Holds the views of one goods row. As an inner class, it reads the adapter's items and
     * listener directly.
     */
    public final class GoodsHolder extends BaseViewHolder implements View.OnClickListener {
        public View itemView;
        public ImageView image;
        public ImageView tagImage;
        public RelativeLayout bellLayout;
        public ImageView bellImage;
        public TextView bellText;
        public TextView hintText;
        public ImageView flashSaleImage;
        public TextView typeText;
        public TextView nameText;
        public TextView discountText;
        public TextView countText;
        public TextView saleText;
        public TextView priceText;
        public ImageView couponImage;
        public TextView oldPriceText;
        public ImageView carImage;
        /**
         * Price color as inflated from the layout. It is restored on every bind after
         * showBellAnimation turns the price blue.
         */
        private final int defaultPriceColor;
        /**
         * Animator started by the last showBellAnimation call, kept so the next bind can cancel
         * it. It is null when no bell is showing.
         */
        private ObjectAnimator bellAnimator;

        public GoodsHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            image = (ImageView) itemView.findViewById(R.id.iv);
            tagImage = (ImageView) itemView.findViewById(R.id.tag_iv);
            bellLayout = (RelativeLayout) itemView.findViewById(R.id.bell_rl);
            bellImage = (ImageView) itemView.findViewById(R.id.bell_iv);
            bellText = (TextView) itemView.findViewById(R.id.bell_tv);
            hintText = (TextView) itemView.findViewById(R.id.tv_hint);
            flashSaleImage = (ImageView) itemView.findViewById(R.id.iv_flash_sale);
            typeText = (TextView) itemView.findViewById(R.id.tv_type);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            discountText = (TextView) itemView.findViewById(R.id.tv_discount);
            countText = (TextView) itemView.findViewById(R.id.tv_count);
            saleText = (TextView) itemView.findViewById(R.id.tv_sale);
            priceText = (TextView) itemView.findViewById(R.id.tv_price);
            defaultPriceColor = priceText.getCurrentTextColor();
            couponImage = (ImageView) itemView.findViewById(R.id.iv_coupon);
            oldPriceText = (TextView) itemView.findViewById(R.id.tv_old_price);
            carImage = (ImageView) itemView.findViewById(R.id.iv_car);

            // The row and the cart icon share onClick, so the listener tells them apart by the
            // view it receives.
            itemView.setOnClickListener(this);
            carImage.setOnClickListener(this);

            // setFlags replaces the paint's existing flags, leaving only strike-through and
            // anti-aliasing, so the original price is drawn crossed out.
            oldPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        }

        @Override
        public void onBind(int position) {
            // Holders are recycled, so every view changed in one branch below must be reset here.
            GoodsBean.ListBean bean = items.get(position);

            // Requests the image with "!360px" appended to its URL.
            ImageLoader.getInstance().loadImage(bean.getImg()+"!360px", image);
            nameText.setText(bean.getTitle());
            priceText.setText("¥" + bean.getPrice());

            countText.setText("共有" + bean.getSkuCount() + "个规格");
            // Reset block: hides every optional view, restores the default price color, and stops
            // any running bell and zeroes its rotation. This keeps anything from the item
            // previously bound to this holder from showing through.
            discountText.setVisibility(View.GONE);
            couponImage.setVisibility(View.GONE);
            flashSaleImage.setVisibility(View.GONE);
            oldPriceText.setVisibility(View.GONE);
            typeText.setVisibility(View.GONE);
            hintText.setVisibility(View.GONE);
            bellLayout.setVisibility(View.GONE);
            priceText.setTextColor(defaultPriceColor);
            if (bellAnimator != null) {
                bellAnimator.cancel();
                bellAnimator = null;
            }
            // Cancelling leaves the bell at whatever angle it reached, hence the explicit zero.
            bellImage.setRotation(0);

            // Red cart is the default; only showBellAnimation switches it to blue.
            carImage.setImageResource(R.mipmap.icon_list_car_red);

            // Sale type "1" is a plain item. Types 2 to 6 carry their sale details as JSON in ext,
            // decoded into a bean per type. In each case, status "0" means not started, "1" or "3"
            // means active, and any other status adds nothing beyond the sale or stock count.
            switch (bean.getSaleType()) {
                case "1":
                    saleText.setText("销量：" + bean.getSoldCount());

                    break;
                case "2":
                    // Worked example: price 99, ext status "1", clearance price 59 and discount
                    // 8.5 give the 清货 label, a hint and a price of ¥59, "8.5折", and ¥99 struck
                    // through.
                    ClearBean clearBean = JsonUtils.fromJson(bean.getExt(), ClearBean.class);
                    if (clearBean.getStatus().equals("0")) {
                        //未开始
                        showBellAnimation();

                    } else if (clearBean.getStatus().equals("1") || clearBean.getStatus().equals("3")) {
                        //进行中
                        typeText.setText("清货");
                        typeText.setBackground(getDrawable(R.mipmap.goods_lab_qinghuo));
                        typeText.setVisibility(View.VISIBLE);

                        hintText.setVisibility(View.VISIBLE);
                        hintText.setText("清货价:￥" + clearBean.getPrice());
                        priceText.setText("¥"+clearBean.getPrice());

                        discountText.setVisibility(View.VISIBLE);
                        discountText.setText(clearBean.getDiscount() + "折");

                        oldPriceText.setVisibility(View.VISIBLE);
                        oldPriceText.setText("¥" + bean.getPrice());
                    }

                    saleText.setText("库存：" + bean.getStockCount());

                    break;
                //预售
                case "3":
                    // Presale keeps the normal price; the deposit appears only in the hint.
                    PresellBean presellBean = JsonUtils.fromJson(bean.getExt(), PresellBean.class);
                    if (presellBean.getStatus().equals("0")) {
                        //未开始
                        showBellAnimation();

                    } else if (presellBean.getStatus().equals("1") || presellBean.getStatus().equals("3")) {
                        //进行中
                        typeText.setText("预售");
                        typeText.setBackground(getDrawable(R.mipmap.goods_lab_yushou));
                        typeText.setVisibility(View.VISIBLE);

                        hintText.setVisibility(View.VISIBLE);
                        hintText.setText("定金:¥" + presellBean.getPrice());
                    }
                    saleText.setText("预订：" + bean.getSoldCount()   );


                    break;
                //预定
                case "4":
                    // Reservation replaces the price with the reservation price and shows the
                    // delivery days in the hint. For example, a deliver day of 7 shows "7天内发货".
                    PreserverBean perserveBean = JsonUtils.fromJson(bean.getExt(), PreserverBean.class);
                    if (perserveBean.getStatus().equals("0")) {
                        //未开始
                        showBellAnimation();

                    } else if (perserveBean.getStatus().equals("1")||perserveBean.getStatus().equals("3" )) {
                        //进行中
                        typeText.setText("预订");
                        typeText.setBackground(getDrawable(R.mipmap.goods_lab_yuding));
                        typeText.setVisibility(View.VISIBLE);

                        hintText.setVisibility(View.VISIBLE);
                        hintText.setText(perserveBean.getDeliverDay() + "天内发货");
                        priceText.setText("¥" + perserveBean.getPrice());
                    }
                    saleText.setText("预订：" + bean.getSoldCount()  );

                    break;
                // Types 5 and 6 share the flash-sale handling: an icon instead of a text label,
                // the flash price in place of the normal one, and the normal price struck through.
                case "5":
                case"6":
                    FlashSaleBean flashSaleBean = JsonUtils.fromJson(bean.getExt(), FlashSaleBean.class);
                    if (flashSaleBean.getStatus().equals("0")) {
                        //未开始
                        showBellAnimation();

                    } else if (flashSaleBean.getStatus().equals("1") || flashSaleBean.getStatus().equals("3")) {
                        //进行中
                        flashSaleImage.setVisibility(View.VISIBLE);
                        oldPriceText.setVisibility(View.VISIBLE);
                        oldPriceText.setText("¥"+bean.getPrice());
                        priceText.setText("¥"+flashSaleBean.getPrice());

                    }
                    saleText.setText("库存：" + bean.getStockCount()   );

                    break;
            }

            // Only tag "1" shows the tag image. Both branches set visibility because the holder
            // may be reused.
            switch (bean.getTag()) {
                case "1":
                    tagImage.setVisibility(View.VISIBLE);
                    break;

                default:
                    tagImage.setVisibility(View.GONE);
                    break;
            }
        }

        /**
         * Marks a not-yet-started item by showing the blue price, the blue cart and a bell that
         * shakes. Each call starts an animator that repeats until the holder is next bound.
         */
        private void showBellAnimation() {
            priceText.setTextColor(Color.parseColor("#279CFF"));
            carImage.setImageResource(R.mipmap.icon_list_car_blue);

            bellLayout.setVisibility(View.VISIBLE);
            bellImage.setVisibility(View.VISIBLE);
            bellText.setVisibility(View.VISIBLE);

            // Rotation keyframes in degrees: 10, -15, 15, -10 within each 200 ms cycle. Each cycle
            // then restarts from 10, giving a continuous shake.
            ObjectAnimator animator = ObjectAnimator.ofFloat(bellImage, "rotation", new float[]{10, -15, 15, -10});
            animator.setDuration(200);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.setRepeatCount(ObjectAnimator.INFINITE);
            animator.setRepeatMode(ObjectAnimator.RESTART);
            animator.start();
            // Stored so onBind can cancel it before the holder shows another item.
            bellAnimator = animator;
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // getAdapterPosition returns -1 (NO_POSITION) when the holder's position is
                // unknown, such as after removal, and that value is passed on unchanged.
                listener.onItemAction(v, getAdapterPosition());
            }
        }

    }



}
