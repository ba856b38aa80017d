/*
 * Grid adapter for goods rows. The constructor fixes a square cover size from the screen width.
 * Each bind resets every optional view, then turns on labels, the hint bar, prices and a swinging
 * bell according to the item's sale type and the status parsed from its ext JSON: status 1 or 3
 * shows the active sale and 0 shows the bell. A one-way preorder flag hides type labels and
 * rewords presale counts, and cell taps go to the listener with the row position.
 */
package com.calverex.goodsmodule.adapter;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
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

/**
 * Two-column goods grid; view type 0 is the no-data placeholder and 1 is a goods cell.
 * getEmptyCount of 1 means an empty list still shows one placeholder row.
 */
public final class EventListAdapter extends BaseListAdapter<GoodsBean.ListBean> {

    /**
     * Cover width and height in px, computed once in the constructor and applied to every bound
     * row.
     */
    private final int imageSize;
    /**
     * Read on every bind; it stays false until enablePreorderMode is called.
     */
    private boolean preorderMode;

    public EventListAdapter(Context context) {
        super(context);
        // Screen width in px, read from the context when the adapter is built.
        int width = DisplayUtils.getScreenWidth(context);
        // Square cell image size: screen width minus 35dp of margins, halved for two columns; e.g.
        // 1080px width at 3x density gives (1080-105)/2 = 487px.
        imageSize = (width - DensityUtils.dpToPx(context, 35f)) / 2;
    }

    @Override
    protected int getEmptyCount() {
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        switch (viewType) {
            case 0:
                // Any other view type falls back to the placeholder layout.
                holder = new PlaceholderHolder(inflater.inflate(R.layout.no_data_layout, parent,
                        false));
                break;
            case 1:
                holder = new GoodsListViewHolder(inflater.inflate(R.layout.goods_list_item_layout,
                        parent, false));
                break;
            default:
                holder = new PlaceholderHolder(inflater.inflate(R.layout.no_data_layout, parent,
                        false));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Placeholder rows have no data to bind.
        if (holder instanceof GoodsListViewHolder) {
            // The holder reports taps to its own listener, so it is given the adapter's.
            ((GoodsListViewHolder) holder).setListener(listener);
            ((GoodsListViewHolder) holder).onBind(position);
        }
    }


    /**
     * Inner class, so it reads the adapter's items, imageSize and preorderMode directly. A holder
     * is reused across rows, so bellAnimator belongs to whichever row it last bound.
     */
    public final class GoodsListViewHolder extends BaseViewHolder
            implements View.OnClickListener {

        public View root;

        public ImageView imageView; // 商品封面
        public ImageView typeIcon; //商品类型图标
        public TextView hintText1; // 清货价:¥xx、定金:¥xx、xx天内发货、限时底部提示
        public TextView hintText2; //清货:xx折
        public ImageView couponIcon;//优惠券图标
        public TextView nameText; // 商品名字
        public TextView priceText; // 商品优惠后价格
        public TextView oldPriceText; // 商品原价
        public TextView countText; // 规格
        public TextView saleText; //已售、销量
        public TextView typeText; // 清货、预售、预订等标签
        public RelativeLayout hintLayout;// 根据状态显示清货，预售，限时，定金等
        public ImageView tagIcon;// 标签图标
        public ImageView bellIcon;// 闹铃图标
        public TextView bellText;// 闹铃文字
        /**
         * Holds the running bell animation so the next bind can cancel it; null when the row shows
         * no bell.
         */
        private ObjectAnimator bellAnimator;

        public GoodsListViewHolder(View root) {
            super(root);
            this.root = root;
            imageView = root.findViewById(R.id.iv);
            typeText = root.findViewById(R.id.type_tv);
            typeIcon = root.findViewById(R.id.type_iv);
            tagIcon = root.findViewById(R.id.iv_tag);
            hintLayout = root.findViewById(R.id.hint_rl);
            hintText1 = root.findViewById(R.id.hint_tv1);
            hintText2 = root.findViewById(R.id.hint_tv2);
            nameText = root.findViewById(R.id.name_tv);
            priceText = root.findViewById(R.id.price_tv);
            couponIcon = root.findViewById(R.id.coupon_iv);
            oldPriceText = root.findViewById(R.id.old_price_tv);
            countText = root.findViewById(R.id.count_tv);
            saleText = root.findViewById(R.id.sale_tv);
            bellIcon = root.findViewById(R.id.bell_iv);
            bellText = root.findViewById(R.id.bell_tv);
            // 中划线
            oldPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            // The whole cell is the tap target, and onClick reports it with the current adapter
            // position.
            root.setOnClickListener(this);
        }

        @Override
        public void onBind(int position) {
            // Called only from onBindViewHolder for goods cells, so position indexes a real item.
            GoodsBean.ListBean item = items.get(position);

            RelativeLayout.LayoutParams params =
                    (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            // Height matches the column width, so covers are square whatever the layout height is.
            params.height = imageSize;
            imageView.setLayoutParams(params);

            // Appends the fixed "!360px" suffix to the cover URL before loading.
            ImageLoader.getInstance().loadImage(item.getImg() + "!360px", imageView);
            nameText.setText(item.getTitle());
            // Base price; active clearance and flash sale items overwrite it below with their own
            // price.
            priceText.setText("¥" + item.getPrice());
            // e.g. a sku count of 3 reads "共有3个规格".
            countText.setText("共有" + item.getSkuCount() + "个规格");

            //默认不显示
            typeIcon.setVisibility(View.GONE);
            // Every optional view is reset first because holders are recycled; each sale type
            // below only turns on what it needs.
            hintText1.setText("");
            hintText2.setText("");
            typeText.setVisibility(View.GONE);
            couponIcon.setVisibility(View.GONE);
            oldPriceText.setVisibility(View.GONE);
            bellIcon.setVisibility(View.GONE);
            bellText.setVisibility(View.GONE);
            // Stops the bell left by this holder's previous row; without this it would keep
            // swinging on a row that shows no bell.
            if (bellAnimator != null) {
                bellAnimator.cancel();
                bellAnimator = null;
            }

            hintLayout.setVisibility(View.GONE);
            // Resets the background to red, because showBellAnimation may have set it to blue on a
            // previous bind.
            hintLayout.setBackgroundResource(R.drawable.goods_red_gradient_bg);


            // 根据销售类型配置标签和价格
            switch (item.getSaleType()) {
                // Type 1 is a plain item that shows only its sold count. A null sale type throws
                // here, because a switch on a String calls hashCode.
                case "1":
                    saleText.setText("销量：" + item.getSoldCount());
                    typeText.setVisibility(View.GONE);
                    hintLayout.setVisibility(View.GONE);
                    break;
                case "2":     // 清货
                    // The ext string is parsed into the type's bean, and the next line calls
                    // getStatus on it, so ext must parse to a non-null bean.
                    ClearBean clearBean = JsonUtils.fromJson(item.getExt(), ClearBean.class);
                    // Status is joined with "" so a numeric or null status compares as a string;
                    // null becomes "null" and matches no branch.
                    String cStatus = clearBean.getStatus() + "";
                    // Status "0" means not yet started and shows the bell; "1" and "3" show the
                    // active label and prices; other values show only the base price.
                    if (cStatus.equals("0")) {
                        showBellAnimation();
                    } else if (cStatus.equals("1") || cStatus.equals("3")) {
                        typeText.setText("清货");
                        typeText.setBackground(getDrawable(R.mipmap.goods_lab_qinghuo));
                        // In preorder mode the type label stays hidden, but the hint bar still
                        // shows.
                        typeText.setVisibility(preorderMode ? View.GONE : View.VISIBLE);
                        hintLayout.setVisibility(View.VISIBLE);
                        hintText1.setText("清货价:" + "¥" + clearBean.getPrice());
                        hintText2.setText(clearBean.getDiscount() + "折");
                        // Active clearance shows the clearance price as the main price, with the
                        // base price struck through beside it.
                        priceText.setText("¥" + clearBean.getPrice());

                        oldPriceText.setVisibility(View.VISIBLE);
                        oldPriceText.setText("¥" + item.getPrice());
                    }
                    // Set for every clearance status, including the bell case and unknown
                    // statuses.
                    saleText.setText("已售：" + item.getSoldCount());
                    break;
                case "3":   // 定金预售
                    // Follows the same status rules as clearance, but the hint shows the deposit
                    // and the prices are left unchanged.
                    PresellBean presellBean = JsonUtils.fromJson(item.getExt(), PresellBean.class);
                    String pStatus = presellBean.getStatus() + "";
                    if (pStatus.equals("0")) {
                        showBellAnimation();
                    } else if (pStatus.equals("1") || pStatus.equals("3")) {
                        typeText.setText("预售");
                        typeText.setBackground(getDrawable(R.mipmap.goods_lab_yushou));
                        typeText.setVisibility(preorderMode ? View.GONE : View.VISIBLE);
                        hintLayout.setVisibility(View.VISIBLE);
                        hintText1.setText("定金:" + "¥" + presellBean.getPrice());
                    }

                    // Preorder mode changes only the sold-count wording for presale items.
                    if (preorderMode) {
                        // e.g. a sold count of 12 reads "12人预订" in preorder mode and "预订：12"
                        // otherwise.
                        saleText.setText(item.getSoldCount() + "人预订");
                    } else {
                        saleText.setText("预订：" + item.getSoldCount());
                    }
                    break;
                case "4": // 预订
                    // Uses the same 0 versus 1 or 3 pattern; the hint shows the delivery days
                    // instead of a price.
                    PreserverBean preserverBean = JsonUtils.fromJson(item.getExt(), PreserverBean.class);
                    String presStatus = preserverBean.getStatus() + "";
                    if (presStatus.equals("0")) {
                        showBellAnimation();
                    } else if (presStatus.equals("1") || presStatus.equals("3")) {
                        typeText.setText("预订");
                        typeText.setBackground(getDrawable(R.mipmap.goods_lab_yuding));
                        typeText.setVisibility(preorderMode ? View.GONE : View.VISIBLE);
                        hintLayout.setVisibility(View.VISIBLE);
                        // 天内发货
                        hintText1.setText(preserverBean.getDeliverDay() + "天内发货");
                    }
                    // Unlike presale, this wording does not depend on preorder mode.
                    saleText.setText("预订：" + item.getSoldCount());
                    break;
                case "5":     // 限时
                case "6":
                    // Types 5 and 6 share one layout. When active, the type icon replaces the text
                    // label, and the flash price replaces the base price, with the base price
                    // struck through beside it.
                    FlashSaleBean flashSaleBean = JsonUtils.fromJson(item.getExt(),
                            FlashSaleBean.class);
                    // As with the other types, a null status becomes "null" and matches no branch.
                    String tag = flashSaleBean.getStatus() + "";
                    if (tag.equals("1") || tag.equals("3")) {
                        hintLayout.setVisibility(View.GONE);

                        typeText.setVisibility(View.GONE);
                        typeIcon.setVisibility(View.VISIBLE);


                        // Text is set on hintText1 while hintLayout is hidden in this branch.
                        hintText1.setText("距结束");

                        oldPriceText.setVisibility(View.VISIBLE);
                        priceText.setText("¥" + flashSaleBean.getPrice());
                        oldPriceText.setText("¥" + item.getPrice());


                    } else if (tag.equals("0")) {
                        showBellAnimation();
                    }
                    // Flash sale rows show stock, not sold count.
                    saleText.setText("库存：" + item.getStockCount());
                    break;
                default:
                    break;
            }
            // 标签为 1 时显示标签图标
            switch (item.getTag()) {
                // Visibility is set in both branches, so the tag icon needs no reset above; a null
                // tag throws just as a null sale type does.
                case "1":
                    tagIcon.setVisibility(View.VISIBLE);
                    break;
                default:
                    tagIcon.setVisibility(View.GONE);
                    break;
            }
        }

        /**
         * 显示闹铃并循环播放摇摆动画
         */
        private void showBellAnimation() {
            // Called at most once per bind, after the reset, so the animator it stores never
            // replaces one that is still running.
            hintLayout.setVisibility(View.VISIBLE);
            // Blue marks a not-yet-started item; onBind puts the red background back on the next
            // bind.
            hintLayout.setBackground(getDrawable(R.drawable.goods_blue_gradient_bg));
            bellIcon.setVisibility(View.VISIBLE);
            bellText.setVisibility(View.VISIBLE);
            // Swings 10 to -15 to 15 to -10 degrees in 200ms, then restarts from 10.
            ObjectAnimator animator = ObjectAnimator.ofFloat(bellIcon, "rotation", 10f, -15f,
                    15f, -10f);

            animator.setDuration(200);
            animator.setInterpolator(new DecelerateInterpolator());
            // Repeats without end until the next onBind cancels it.
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.RESTART);
            animator.start();
            bellAnimator = animator;
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // The position may be NO_POSITION (-1) if the row was removed before the click is
                // handled.
                listener.onItemAction(v, getAdapterPosition());
            }
        }


    }

    /**
     * One-way switch; already bound rows only change on their next bind.
     */
    public void enablePreorderMode() {
        preorderMode = true;
    }

}
