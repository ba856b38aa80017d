/*
 * Shows goods beans in one of four card styles that itemType picks for the whole list: a
 * horizontal slider, a two-column detail card, and three- and four-column grids. getItemViewType
 * turns itemType into a view type, onCreateViewHolder inflates a layout and wraps it in the
 * matching inner holder, and onBindViewHolder passes the position to that holder's onBind. Each
 * onBind reads the bean from the inherited items list and sizes the card from screenWidth. It then
 * loads the image and sets label and price by the bean's sale type, parsing the bean's ext JSON
 * where the sale carries extra data.
 */
package com.calverex.goodsmodule.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calverex.common.base.BaseListAdapter;
import com.calverex.common.base.BaseViewHolder;
import com.calverex.common.bean.ClearBean;
import com.calverex.common.bean.FlashSaleBean;
import com.calverex.common.bean.PresellBean;
import com.calverex.common.bean.PreserverBean;
import com.calverex.common.util.DensityUtils;
import com.calverex.common.util.DisplayUtils;
import com.calverex.common.util.ImageLoader;
import com.calverex.common.util.JsonUtils;
import com.calverex.goodsmodule.R;
import com.calverex.goodsmodule.data.bean.GoodsHomeBean;

/**
 * 二级分类适配器,不同样式
 * 从1到4:横向滑动,双列,3列,4列,四个样式
 */
public final class GoodsHomeAdapter2 extends BaseListAdapter<GoodsHomeBean.ListsBean> {
    //---------------------------------------------
    private int itemType;

    //glide加载管理
    private Object glideManager;

    /**
     * The screen width is read only once, here. Every holder's size formula divides this stored
     * value, so a later change in width reaches none of them until a new adapter is built.
     */
    public GoodsHomeAdapter2(Context context) {
        super(context);
        screenWidth = DisplayUtils.getScreenWidth(context);
    }


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View types come from getItemViewType: 1 is the slider, 2 the two-column detail card, 3
        // the triple card and 4 the quad card. Any other value falls back to the detail holder.
        // Types 1, 3 and 4 share the type3 layout and differ only in how their holders size and
        // bind it. Type 2 and the fallback use the type1 layout, whose hint, discount and
        // old-price views DetailItemHolder looks up.
        switch (viewType) {
            case 1:
                View view = inflater.inflate(R.layout.goods_home_goods_item_type3_layout, parent, false);
                return new SliderItemHolder(view);
            case 2:
                View inflate = inflater.inflate(R.layout.goods_home_goods_item_type1_layout, parent, false);
                return new DetailItemHolder(inflate);
            case 3:
                View tripleView = inflater.inflate(R.layout.goods_home_goods_item_type3_layout, parent, false);
                return new TripleItemHolder(tripleView);
            case 4:
                // This pads the RecyclerView itself, not the item, with 10dp on the right. It runs
                // again for each quad holder created, always with the same value, and the padding
                // stays on the parent afterwards.
                parent.setPadding(0, 0, DensityUtils.dpToPx(context, 10), 0);
                View quadView = inflater.inflate(R.layout.goods_home_goods_item_type3_layout, parent, false);
                return new QuadItemHolder(quadView);
            default:
                View defaultView = inflater.inflate(R.layout.goods_home_goods_item_type1_layout, parent, false);
                return new DetailItemHolder(defaultView);
        }
    }


    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each holder type binds itself. The four holder classes are unrelated final types, so the
        // order of these checks does not change the result, and a holder of any other type is left
        // unbound.
        if (holder instanceof SliderItemHolder) {
            ((SliderItemHolder) holder).onBind(position);
        } else if (holder instanceof DetailItemHolder) {
            ((DetailItemHolder) holder).onBind(position);
        } else if (holder instanceof TripleItemHolder) {
            ((TripleItemHolder) holder).onBind(position);
        } else if (holder instanceof QuadItemHolder) {
            ((QuadItemHolder) holder).onBind(position);
        }
    }

    /**
     * Sets the row style for every position at once. Nothing here notifies the RecyclerView, so
     * the value only reaches holders created or bound after the change.
     */
    public final void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public final int getItemViewType(int position) {
        // The position is ignored, so the list never mixes styles. The default itemType of 0, and
        // any value outside 1-4, map to 2; for example, setItemType(7) yields the two-column
        // detail layout.
        switch (itemType) {
            case 1:
                return 1;
            case 2:
            default:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
        }
    }

    /**
     * Read only by DetailItemHolder for plain (code 1) items, where it chooses GONE over INVISIBLE
     * for the empty label. With its default of false, the label's space is kept.
     */
    private boolean labelVisible;

    /**
     * Captured in the constructor and the base of every card size below.
     */
    private final int screenWidth;


    /**
     * Card for the horizontally scrolling style, with its width set to a fixed fraction of the
     * screen. Before margins, three and a half tiles fit across.
     */
    public final class SliderItemHolder extends BaseViewHolder {
        public CardView cardContainer;
        public ImageView image;
        public TextView nameText;
        public TextView labelText;
        public TextView priceText;
        public View itemView;

        public SliderItemHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            cardContainer = (CardView) itemView.findViewById(R.id.iv_container);
            image = (ImageView) itemView.findViewById(R.id.iv);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            labelText = (TextView) itemView.findViewById(R.id.tv_label);
            priceText = (TextView) itemView.findViewById(R.id.tv_price);
        }


        @Override
        public final void onBind(int position) {
            itemView.setBackgroundColor(context.getResources().getColor(R.color.white));

            // Margins and sizes are written into the view's existing LayoutParams objects in
            // place. The cast relies on the item view having been inflated against the
            // RecyclerView parent.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            layoutParams.leftMargin = DensityUtils.dpToPx(context, 5);
            //计算宽度
            layoutParams.width = (int) (screenWidth / 3.5);

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cardContainer.getLayoutParams();
            // The card's height matches the item width. On a 1080-wide screen, both become
            // (int)(1080 / 3.5) = 308.
            params.height = (int) (screenWidth / 3.5);

            // items is the list held by the base adapter, and position must lie within its bounds.
            final GoodsHomeBean.ListsBean bean = items.get(position);

            // "!360px" is appended to the image address before loading, and glideManager is passed
            // as the loader's tag. The other three holders load their images the same way.
            ImageLoader.getInstance()
                    .loadImageWithTag(bean.getImg() + "!360px", glideManager, image);

            nameText.setText(bean.getTitle());
            // The list price is written first. The sale branches below overwrite it wherever a
            // parsed sale bean carries its own price.
            priceText.setText("¥" + bean.getPrice());

            // Sale type codes: 1 is plain, 2 is clearance (ext parsed as ClearBean), 3 and 4 show
            // fixed labels, and 5 and 6 are flash sales (ext parsed as FlashSaleBean). The label
            // is not reset before this switch, so a code outside 1-6 keeps whatever visibility and
            // text the recycled view last had. A null code throws NullPointerException from the
            // string switch.
            switch (bean.getSaleType()) {
                case "1":
                    // INVISIBLE, rather than GONE, keeps the label's space in the layout.
                    labelText.setVisibility(View.INVISIBLE);
                    labelText.setText("");
                    break;
                case "2":
                    //降价卖
                    ClearBean clearBean = (ClearBean) JsonUtils.fromJson(bean.getExt(), ClearBean.class);
                    labelText.setVisibility(View.VISIBLE);
                    // The discount is concatenated as-is before 折, so a discount of 8 shows 8折.
                    labelText.setText(clearBean.getDiscount() + "折");
                    priceText.setText("¥" + clearBean.getPrice());
                    break;
                case "3":
                    labelText.setVisibility(View.VISIBLE);
                    labelText.setText("预售");
                    break;
                case "4":
                    labelText.setVisibility(View.VISIBLE);
                    labelText.setText("预订");
                    break;
                case "5":
                case "6":
                    FlashSaleBean flashSaleBean = (FlashSaleBean) JsonUtils.fromJson(bean.getExt(), FlashSaleBean.class);
                    labelText.setVisibility(View.VISIBLE);
                    labelText.setText("限时");
                    priceText.setText("¥" + flashSaleBean.getPrice());
                    break;
            }


            // A fresh listener replaces the one from the view's previous item on every bind, so a
            // click always sees the bean bound last.
            itemView.setOnClickListener(new SliderItemClickListener(this, bean));

        }


    }

    /**
     * Card for the two-column style. It is the only holder that shows a struck-through original
     * price, a discount and a hint line.
     */
    public final class DetailItemHolder extends BaseViewHolder {
        public ImageView image;
        public TextView nameText;
        public TextView labelText;
        public TextView priceText;
        public TextView discountText;//折扣数目
        public TextView oldPriceText;
        public TextView hintText;
        public View itemView;

        public DetailItemHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            image = (ImageView) itemView.findViewById(R.id.iv);
            hintText = (TextView) itemView.findViewById(R.id.tv_hint);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            labelText = (TextView) itemView.findViewById(R.id.tv_label);
            priceText = (TextView) itemView.findViewById(R.id.tv_price);
            discountText = (TextView) itemView.findViewById(R.id.tv_discount);
            oldPriceText = (TextView) itemView.findViewById(R.id.tv_old_price);
        }


        @Override
        public final void onBind(int position) {

            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            // Even positions get 5dp on the left and none on the right; odd positions get 5dp on
            // both sides. A pair at positions 0 and 1 therefore carries 5 + 5 + 5 = 15dp of
            // horizontal margin, the same 15dp subtracted from the image height below.
            switch (position % 2) {
                case 0:
                    //左边
                    layoutParams.leftMargin = DensityUtils.dpToPx(context, 5);
                    layoutParams.rightMargin = 0;
                    break;
                case 1:
                    layoutParams.leftMargin = DensityUtils.dpToPx(context, 5);
                    layoutParams.rightMargin = DensityUtils.dpToPx(context, 5);
                    break;
            }

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) image.getLayoutParams();
            // Example: a screenWidth of 1080 with dpToPx(context, 15) = 45 gives (1080 - 45) / 2 =
            // 517 after integer division.
            params.height = (screenWidth - DensityUtils.dpToPx(context, 15)) / 2;


            final GoodsHomeBean.ListsBean bean = items.get(position);

            ImageLoader.getInstance()
                    .loadImageWithTag(bean.getImg() + "!360px", glideManager, image);

            nameText.setText(bean.getTitle());
            //处理建议零售价被划掉的样式
            discountText.setVisibility(View.GONE);
            oldPriceText.setVisibility(View.GONE);
            priceText.setText("¥" + bean.getPrice());
            // Together with the two lines above, this resets every optional view, so a card
            // recycled from a sale item drops its discount, old price and hint. Only the sale
            // branches below turn them back on.
            hintText.setVisibility(View.GONE);

            // The label is again not reset beforehand, so a code outside 1-6 keeps the recycled
            // label. The optional views stay hidden for such codes because of the reset above.
            switch (bean.getSaleType()) {
                case "1":
                    // GONE collapses the empty label and INVISIBLE keeps its space; labelVisible
                    // chooses between the two.
                    if (labelVisible)
                        labelText.setVisibility(View.GONE);
                    else
                        labelText.setVisibility(View.INVISIBLE);

                    labelText.setText("");
                    break;
                case "2":
                    // For clearance, the old price shows bean.getPrice() struck through, and both
                    // the main price and the hint show ClearBean's price. The discount view shows,
                    // for example, 7折 for a discount of 7.
                    ClearBean clearBean = (ClearBean) JsonUtils.fromJson(bean.getExt(), ClearBean.class);
                    labelText.setVisibility(View.VISIBLE);
                    labelText.setText("清货");
                    //清货填充折扣
                    discountText.setText(clearBean.getDiscount() + "折");
                    discountText.setVisibility(View.VISIBLE);
                    oldPriceText.setVisibility(View.VISIBLE);
                    oldPriceText.setText("¥" + bean.getPrice());
                    priceText.setText("¥" + clearBean.getPrice());
                    hintText.setText("清货价:¥" + clearBean.getPrice());
                    hintText.setVisibility(View.VISIBLE);
                    break;
                case "3":
                    // A presale keeps the list price as the main price and puts the PresellBean
                    // price in the hint as the deposit (定金).
                    PresellBean presellBean = (PresellBean) JsonUtils.fromJson(bean.getExt(), PresellBean.class);
                    labelText.setVisibility(View.VISIBLE);
                    labelText.setText("预售");
                    hintText.setText("定金:¥" + presellBean.getPrice());
                    hintText.setVisibility(View.VISIBLE);
                    break;
                case "4":
                    // For a reservation, the hint is getDeliverDay() followed by 天内发货, e.g. 3天内发货
                    // for a value of 3. The price is left at the list price.
                    PreserverBean preserverBean = (PreserverBean) JsonUtils.fromJson(bean.getExt(), PreserverBean.class);
                    labelText.setVisibility(View.VISIBLE);
                    labelText.setText("预订");
                    hintText.setText(preserverBean.getDeliverDay() + "天内发货");
                    hintText.setVisibility(View.VISIBLE);
                    break;
                case "5":
                case "6":
                    // A flash sale shows the list price struck through and the FlashSaleBean price
                    // as the main price. Unlike clearance, it shows no discount or hint.
                    FlashSaleBean flashSaleBean = (FlashSaleBean) JsonUtils.fromJson(bean.getExt(), FlashSaleBean.class);
                    labelText.setVisibility(View.VISIBLE);
                    labelText.setText("限时");
                    oldPriceText.setVisibility(View.VISIBLE);
                    oldPriceText.setText("¥" + bean.getPrice());
                    priceText.setText("¥" + flashSaleBean.getPrice());

                    break;
            }
            //插入删除线
            oldPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

            // The strike-through flags just above are applied on every bind, whether or not the
            // old price is visible. setFlags replaces the paint's previous flags with exactly
            // those two.
            itemView.setOnClickListener(new DetailItemClickListener(this, bean));

        }


    }

    /**
     * Card for the three-column style. It uses the same views as the slider card, but its card
     * height comes from a third of the screen.
     */
    public final class TripleItemHolder extends BaseViewHolder {
        public CardView cardContainer;
        public ImageView image;
        public TextView nameText;
        public TextView labelText;
        public TextView priceText;
        public View itemView;

        public TripleItemHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            cardContainer = (CardView) itemView.findViewById(R.id.iv_container);
            image = (ImageView) itemView.findViewById(R.id.iv);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            labelText = (TextView) itemView.findViewById(R.id.tv_label);
            priceText = (TextView) itemView.findViewById(R.id.tv_price);
        }


        @Override
        public final void onBind(int position) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            // All three remainders set 10dp on the left and 0 on the right, so every position gets
            // the same margins whatever its column.
            switch (position % 3) {
                case 0:
                    //左边
                    layoutParams.leftMargin = DensityUtils.dpToPx(context, 10);
                    layoutParams.rightMargin = DensityUtils.dpToPx(context, 0);
                    break;
                case 1:
                    layoutParams.leftMargin = DensityUtils.dpToPx(context, 10);
                    layoutParams.rightMargin = DensityUtils.dpToPx(context, 0);
                    break;
                case 2:
                    layoutParams.leftMargin = DensityUtils.dpToPx(context, 10);
                    layoutParams.rightMargin = DensityUtils.dpToPx(context, 0);
                    break;
            }


            final GoodsHomeBean.ListsBean bean = items.get(position);

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cardContainer.getLayoutParams();
            // Example: a screenWidth of 1080 with dpToPx(context, 50) = 150 gives (1080 - 150) / 3
            // = 310.
            params.height = (screenWidth - DensityUtils.dpToPx(context, 50)) / 3;

            ImageLoader.getInstance()
                    .loadImageWithTag(bean.getImg() + "!360px", glideManager, image);

            nameText.setText(bean.getTitle());
            // Unlike the slider, this card hides the label before the switch, so a sale code
            // outside 1-6 leaves it GONE rather than stale. Code 1 then turns it INVISIBLE.
            labelText.setVisibility(View.GONE);
            priceText.setText("¥" + bean.getPrice());

            // Sale handling matches the slider card: only codes 2, 5 and 6 parse ext and replace
            // the price.
            switch (bean.getSaleType()) {
                case "1":
                    labelText.setVisibility(View.INVISIBLE);
                    labelText.setText("");
                    break;
                case "2":
                    ClearBean clearBean = (ClearBean) JsonUtils.fromJson(bean.getExt(), ClearBean.class);
                    labelText.setVisibility(View.VISIBLE);
                    labelText.setText(clearBean.getDiscount() + "折");
                    priceText.setText("¥" + clearBean.getPrice());
                    break;
                case "3":
                    labelText.setVisibility(View.VISIBLE);
                    labelText.setText("预售");
                    break;
                case "4":
                    labelText.setVisibility(View.VISIBLE);
                    labelText.setText("预订");
                    break;
                case "5":
                case "6":
                    FlashSaleBean flashSaleBean = (FlashSaleBean) JsonUtils.fromJson(bean.getExt(), FlashSaleBean.class);
                    labelText.setVisibility(View.VISIBLE);
                    labelText.setText("限时");
                    priceText.setText("¥" + flashSaleBean.getPrice());
                    break;
            }


            // Each bind builds a new HomeItemClickListener from this holder and bean.
            itemView.setOnClickListener(new HomeItemClickListener(this, bean));

        }


    }

    /**
     * Card for the four-column style. Its parent RecyclerView received 10dp of right padding when
     * this holder was created.
     */
    public final class QuadItemHolder extends BaseViewHolder {
        public CardView cardContainer;
        public ImageView image;
        public TextView nameText;
        public TextView labelText;
        public TextView priceText;
        public View itemView;

        public QuadItemHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            cardContainer = (CardView) itemView.findViewById(R.id.iv_container);
            image = (ImageView) itemView.findViewById(R.id.iv);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            labelText = (TextView) itemView.findViewById(R.id.tv_label);
            priceText = (TextView) itemView.findViewById(R.id.tv_price);
        }


        @Override
        public final void onBind(int position) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            // Every remainder from 0 to 3 sets the same margins: 10dp on the left and 0 on the
            // right.
            switch (position % 4) {
                case 0:
                    //左边
                    layoutParams.leftMargin = DensityUtils.dpToPx(context, 10);
                    layoutParams.rightMargin = DensityUtils.dpToPx(context, 0);
                    break;
                case 1:
                    layoutParams.leftMargin = DensityUtils.dpToPx(context, 10);
                    layoutParams.rightMargin = DensityUtils.dpToPx(context, 0);
                    break;
                case 2:
                    layoutParams.leftMargin = DensityUtils.dpToPx(context, 10);
                    layoutParams.rightMargin = DensityUtils.dpToPx(context, 0);
                    break;
                case 3:
                    layoutParams.leftMargin = DensityUtils.dpToPx(context, 10);
                    layoutParams.rightMargin = DensityUtils.dpToPx(context, 0);
                    break;
            }

            final GoodsHomeBean.ListsBean bean = items.get(position);

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cardContainer.getLayoutParams();
            // Example: if dpToPx(context, 50) is 150, a 1080-wide screen gives (1080 - 150) / 4 =
            // 232 after integer division. The triple card uses the same 50dp deduction.
            params.height = (screenWidth - DensityUtils.dpToPx(context, 50)) / 4;


            ImageLoader.getInstance()
                    .loadImageWithTag(bean.getImg() + "!360px", glideManager, image);

            nameText.setText(bean.getTitle());
            // As in the triple card, the label is hidden first, so unmatched codes leave it GONE.
            labelText.setVisibility(View.GONE);
            priceText.setText("¥" + bean.getPrice());

            switch (bean.getSaleType()) {
                case "1":
                    labelText.setVisibility(View.INVISIBLE);
                    labelText.setText("");
                    break;
                case "2":
                    ClearBean clearBean = (ClearBean) JsonUtils.fromJson(bean.getExt(), ClearBean.class);
                    labelText.setVisibility(View.VISIBLE);
                    labelText.setText(clearBean.getDiscount() + "折");
                    priceText.setText("¥" + clearBean.getPrice());
                    break;
                case "3":
                    labelText.setVisibility(View.VISIBLE);
                    labelText.setText("预售");
                    break;
                case "4":
                    labelText.setVisibility(View.VISIBLE);
                    labelText.setText("预订");
                    break;
                case "5":
                case "6":
                    FlashSaleBean flashSaleBean = (FlashSaleBean) JsonUtils.fromJson(bean.getExt(), FlashSaleBean.class);
                    labelText.setVisibility(View.VISIBLE);
                    labelText.setText("限时");
                    priceText.setText("¥" + flashSaleBean.getPrice());
                    break;
            }


            // Each bind builds a new HomeSubItemClickListener from this holder and bean.
            itemView.setOnClickListener(new HomeSubItemClickListener(this, bean));

        }


    }


}
