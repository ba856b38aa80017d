/*
 * Shows a titled section of goods cards as a list or grid. bindSection turns the section's col
 * value into a column count of 1, 2, 3 or 4, and picks the background default, padding and layout
 * manager from it. It then gives the goods list both to the nested GoodsItemAdapter, which is
 * attached to the RecyclerView, and to gridAdapter. Each GoodsItemHolder reads the outer holder's
 * column, section and requestTag while binding, so card size, price text and corner tab all follow
 * the section bound last. Clicks go through GoodsItemClickListener to the listener's onGoodsClick.
 */
package com.calverex.goodsmodule.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calverex.common.base.BaseListAdapter;
import com.calverex.common.bean.ExtBean;
import com.calverex.common.util.DensityUtils;
import com.calverex.common.util.DisplayUtils;
import com.calverex.common.util.ImageLoader;
import com.calverex.common.util.JsonUtils;
import com.calverex.goodsmodule.R;
import com.calverex.goodsmodule.adapter.GoodsHomeAdapter;
import com.calverex.goodsmodule.adapter.GoodsHomeAdapter2;
import com.calverex.goodsmodule.data.bean.GoodsHomeBean;

import java.util.List;

public final class GoodsSectionHolder extends BaseGoodsHolder {

    private TextView titleView;
    private RecyclerView recyclerView;

    /**
     * Receives the same item type and list as goodsAdapter on every bind.
     */
    public final GoodsHomeAdapter2 gridAdapter = new GoodsHomeAdapter2(context);
    public GoodsItemAdapter goodsAdapter = new GoodsItemAdapter(context);
    GoodsHomeAdapter.HomeItemListener listener;
    private Object requestTag;

    /**
     * When true, a two-span staggered grid is used whatever the column count; the count still
     * drives padding and card sizing.
     */
    private boolean useStaggered;
    private GoodsHomeBean.ListBean section;
    private List<GoodsHomeBean.ListsBean> goodsList;
    /**
     * Normalised column count, read by every GoodsItemHolder while binding.
     */
    private int column;

    public GoodsSectionHolder(View itemView, GoodsHomeAdapter.HomeItemListener listener, Object requestTag, boolean useStaggered) {
        super(itemView);
        titleView = (TextView) findView(R.id.tv_title);
        recyclerView = (RecyclerView) findView(R.id.rv);
        recyclerView.setAdapter(goodsAdapter);

        this.listener = listener;
        this.requestTag = requestTag;
        this.useStaggered = useStaggered;
    }

    /**
     * Integer.valueOf on col throws NumberFormatException when col is not a number.
     */
    public final void bindSection(GoodsHomeBean.ListBean section) {
        // 个数
        column = Integer.valueOf(section.getCol()).intValue();

        // The default background is chosen from the raw count, before it is normalised: 3 or 4
        // columns get opaque white, anything else fully transparent white. For example, col "5"
        // gets the transparent default and is then treated as 2 columns.
        if (section.getBcolor() == null || "".equals(section.getBcolor()))
            if (column == 3 || column == 4)
                section.setBcolor("#FFFFFF");
            else
                section.setBcolor("#00ffffff");

        // Any count other than 1, 3 or 4 becomes 2, so the column switch in bindItem always
        // matches one case.
        if (column != 1 && column != 3 && column != 4) column = 2;
        // Each card takes a 5dp left margin. The list adds 5dp on the right for 2 or 4 columns,
        // 5dp left and 10dp right for 3, and nothing for 1.
        if (column == 2)
            recyclerView.setPadding(0, 0, DensityUtils.dipToPx(context, 5), 0);
        else if (column == 3)
            recyclerView.setPadding(DensityUtils.dipToPx(context, 5), 0, DensityUtils.dipToPx(context, 10), 0);
        else if (column == 4)
            recyclerView.setPadding(0, 0, DensityUtils.dipToPx(context, 5), 0);
        else recyclerView.setPadding(0, 0, 0, 0);
        this.section = section;
        goodsList = section.getLists();
        // Staggered mode takes precedence over column. Otherwise one column gives a horizontal row
        // of fixed-width cards, and 2 to 4 columns give a grid with that many spans.
        if (useStaggered) {
            StaggeredGridLayoutManager layoutManager =
                    new StaggeredGridLayoutManager(2,
                            StaggeredGridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
        } else if (column == 1) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context,
                    LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(linearLayoutManager);
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(context, column));
        }

        // Both adapters receive the same list instance.
        goodsAdapter.setItems(goodsList);
        goodsAdapter.notifyDataSetChanged();

        gridAdapter.setItemType(column);
        gridAdapter.setItems(goodsList);
        gridAdapter.notifyDataSetChanged();

        // A null or empty title hides the title view with GONE, so it takes no space.
        if (section.getTitle() != null && !"".equals(section.getTitle())) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(section.getTitle());
        } else {
            titleView.setVisibility(View.GONE);
        }
        // applyBackground gets the section after its bcolor default has been filled in.
        applyBackground(section, recyclerView);
    }

    /**
     * Adapter for goods cards. Its holders read column, section, requestTag and listener from the
     * enclosing GoodsSectionHolder, so bindSection must run before items are bound.
     */
    public final class GoodsItemAdapter extends BaseListAdapter<GoodsHomeBean.ListsBean> {


        public GoodsItemAdapter(Context context) {
            super(context);
        }

        // Outer holder, used by the item click listener.
        GoodsSectionHolder getSectionHolder() {
            return GoodsSectionHolder.this;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = inflater.inflate(R.layout.goods_home_goods_item_layout, parent, false);
            return new GoodsItemHolder(itemView);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            GoodsHomeBean.ListsBean goods = items.get(position);
            ((GoodsItemHolder) holder).bindItem(items.get(position));

        }

        public final class GoodsItemHolder extends BaseGoodsHolder {

            public View itemView;

            public ImageView image;
            public TextView nameView;
            public TextView priceView;
            public TextView saleView;
            public TextView loginPriceView;
            public RelativeLayout imageContainer;

            public TextView tabStyle1View, tabStyle2View, tabStyle3View, tabStyle4View, tabStyle5View;

            public View tabStyle5Container;
            public ImageView topTabImage, bottomTabImage;

            GoodsHomeBean.ListsBean bean;

            public GoodsItemHolder(View itemView) {
                super(itemView);
                this.itemView = itemView;
                image = (ImageView) itemView.findViewById(R.id.item_iv);
                nameView = (TextView) itemView.findViewById(R.id.item_name_tv);
                priceView = (TextView) itemView.findViewById(R.id.item_price_tv);
                saleView = (TextView) itemView.findViewById(R.id.item_sale_tv);
                loginPriceView = (TextView) itemView.findViewById(R.id.login_to_price_tv);
                imageContainer = (RelativeLayout) itemView.findViewById(R.id.iv_container);

                tabStyle1View = (TextView) itemView.findViewById(R.id.tab_style_1);
                tabStyle2View = (TextView) itemView.findViewById(R.id.tab_style_2);
                tabStyle3View = (TextView) itemView.findViewById(R.id.tab_style_3);
                tabStyle4View = (TextView) itemView.findViewById(R.id.tab_style_4);
                tabStyle5View = (TextView) itemView.findViewById(R.id.tab_style_5);
                tabStyle5Container = itemView.findViewById(R.id.tab_style_5container);
                topTabImage = (ImageView) itemView.findViewById(R.id.tab_style_top);
                bottomTabImage = (ImageView) itemView.findViewById(R.id.tab_style_bom);

                // The listener is attached once per holder and reads the holder's bean at tap
                // time, so it reports whatever item was bound last.
                this.itemView.setOnClickListener(new GoodsItemClickListener(this, GoodsItemAdapter.this));

            }

            // Enclosing adapter, used by the item click listener.
            GoodsItemAdapter getItemAdapter() {
                return GoodsItemAdapter.this;
            }

            public final void bindItem(GoodsHomeBean.ListsBean bean) {
                int position = getAdapterPosition();
                this.bean = bean;
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                LinearLayout.LayoutParams imageParams = (LinearLayout.LayoutParams) imageContainer.getLayoutParams();

                if (position / column == 0 && column != 1)
                    layoutParams.topMargin = DensityUtils.dipToPx(GoodsItemAdapter.this.context, 5);
                else layoutParams.topMargin = DensityUtils.dipToPx(GoodsItemAdapter.this.context, 0);

                // Every card gets a 5dp left margin and no right margin; the list's own padding
                // sets the outer spacing.
                layoutParams.leftMargin = DensityUtils.dipToPx(GoodsItemAdapter.this.context, 5);
                layoutParams.rightMargin = DensityUtils.dipToPx(GoodsItemAdapter.this.context, 0);

                // One column gives a fixed 100dp-wide card with a 100dp image area and a 5dp top
                // margin. Two to four columns stretch the card to its span and size the image
                // through adjustItemSize, with a 14sp login-price size for 2 columns and 11sp for
                // 3 or 4.
                switch (column) {
                    case 1:
                        layoutParams.topMargin = DensityUtils.dipToPx(GoodsItemAdapter.this.context, 5);
                        loginPriceView.setTextSize(DensityUtils.spToPx(GoodsItemAdapter.this.context, 14f));
                        layoutParams.width = DensityUtils.dipToPx(GoodsItemAdapter.this.context, 100);
                        imageParams.height = DensityUtils.dipToPx(GoodsItemAdapter.this.context, 100);
                        break;
                    case 2:
                        layoutParams.topMargin = DensityUtils.dipToPx(GoodsItemAdapter.this.context, 0);
                        loginPriceView.setTextSize(DensityUtils.spToPx(GoodsItemAdapter.this.context, 14f));
                        adjustItemSize(layoutParams, imageParams);
                        break;
                    case 3:
                    case 4:
                        layoutParams.topMargin = DensityUtils.dipToPx(GoodsItemAdapter.this.context, 0);
                        loginPriceView.setTextSize(DensityUtils.spToPx(GoodsItemAdapter.this.context, 11f));
                        adjustItemSize(layoutParams, imageParams);
                        break;
                }
                //加载图片
                ImageLoader.getInstance().loadImageWithTag(bean.getImg() + "!360px", requestTag, image);
                nameView.setText(bean.getTitle());
                // Parsed from the item's ext JSON; only read for sale types 2, 5 and 6.
                final ExtBean extBean = JsonUtils.fromJson(bean.getExt(), ExtBean.class);
                // Sale types 1, 3 and 4 show the item price. Types 2, 5 and 6 show the ext price
                // when ext status is "1", and the item price otherwise. Any other value leaves the
                // text from the previous binding on a recycled view.
                switch (bean.getSaleType()) {
                    case "1":
                    case "3":
                    case "4":
                        priceView.setText("¥" + bean.getPrice());
                        break;
                    case "2":
                    case "5":
                    case "6":
                        if (extBean.getStatus().equals("1")) {
                            priceView.setText("¥" + extBean.getPrice());
                        } else {
                            priceView.setText("¥" + bean.getPrice());
                        }
                        break;
                }
                // Reset before the tab logic: price shown, login price and sale count hidden. The
                // sale count is shown again only for two columns when no tab appears.
                priceView.setVisibility(View.VISIBLE);
                loginPriceView.setVisibility(View.GONE);
                saleView.setVisibility(View.GONE);
                // Sold count followed by "人付款" (people paid).
                saleView.setText(bean.getSoldCount() + "人付款");
                // A tab is drawn only if tab_style is set, tab_type is set and not "0", and
                // tab_txt is not the empty string; a null tab_txt still passes this check.
                if (section.getTab_style() != null && !"".equals(section.getTab_style())
                        && section.getTab_type() != null && !"".equals(section.getTab_type())

                        && !"0".equals(section.getTab_type()) && !"".equals(section.getTab_txt())) {
                    String tabText = "";
                    // tab_type "1" derives the label from the sale type: 1 gives none, 2 清货
                    // (clearance), 3 预售 (presale), 4 预订 (reservation), 5 and 6 限时 (limited time),
                    // and unknown types give none. Other tab types use tab_txt, with null treated
                    // as empty.
                    if (section.getTab_type().equals("1")) {
                        switch (bean.getSaleType()) {
                            case "1": {
                                tabText = "";
                                break;
                            }
                            case "2": {
                                tabText = "清货";
                                break;
                            }
                            case "3": {
                                tabText = "预售";
                                break;
                            }
                            case "4": {
                                tabText = "预订";
                                break;
                            }
                            case "5":
                            case "6": {
                                tabText = "限时";
                                break;
                            }
                        }
                    } else {
                        tabText = section.getTab_txt() == null ? "" : section.getTab_txt();
                    }

                    // With an empty label every tab view is hidden, as in the no-tab branch.
                    if (!"".equals(tabText)) {
                        // Only the view for the current style is shown. Style 5 shows its
                        // container, which holds the label and the top and bottom images. A style
                        // outside 1–5 hides them all.
                        tabStyle1View.setVisibility("1".equals(section.getTab_style()) ? View.VISIBLE : View.GONE);
                        tabStyle2View.setVisibility("2".equals(section.getTab_style()) ? View.VISIBLE : View.GONE);
                        tabStyle3View.setVisibility("3".equals(section.getTab_style()) ? View.VISIBLE : View.GONE);
                        tabStyle4View.setVisibility("4".equals(section.getTab_style()) ? View.VISIBLE : View.GONE);

                        tabStyle5Container.setVisibility("5".equals(section.getTab_style()) ? View.VISIBLE : View.GONE);

                        switch (section.getTab_style()) {
                            case "1": {
                                // applyTabStyle writes tab_txt first, so setText must come after
                                // it to replace that text with the derived label.
                                applyTabStyle(tabStyle1View);
                                tabStyle1View.setText(tabText);
                                break;
                            }
                            case "2": {
                                applyTabStyle(tabStyle2View);
                                tabStyle2View.setText(tabText);
                                // The title is prefixed with the label and a space, and that
                                // prefix is drawn transparent, which leaves blank room the width
                                // of the label. For label 预售 and title "Tea", the text is "预售 Tea"
                                // with the first two characters invisible.
                                SpannableStringBuilder spannable = new SpannableStringBuilder(tabText + " " + bean.getTitle());
                                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.TRANSPARENT);
                                spannable.setSpan(colorSpan, 0, tabText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                nameView.setText(spannable);
                                break;
                            }
                            case "3": {
                                applyTabStyle(tabStyle3View);
                                tabStyle3View.setText(tabText);
                                break;
                            }
                            case "4": {
                                // Style 4 sets only the text color, white by default; its
                                // background is left as defined in the layout.
                                tabStyle4View.setText(tabText);
                                if (section.getTab_color() != null && !"".equals(section.getTab_color()))
                                    tabStyle4View.setTextColor(Color.parseColor(section.getTab_color()));
                                else tabStyle4View.setTextColor(Color.WHITE);
                                break;
                            }
                            case "5": {

                                tabStyle5View.setText(tabText);
                                if (section.getTab_color() != null && !"".equals(section.getTab_color()))
                                    tabStyle5View.setTextColor(Color.parseColor(section.getTab_color()));
                                else
                                    tabStyle5View.setTextColor(Color.WHITE);
                                // Both images get the tab background color, or the module's
                                // main_color when none is given.
                                if (section.getTab_bcolor() != null && !"".equals(section.getTab_bcolor())) {
                                    topTabImage.setBackgroundColor(Color.parseColor(section.getTab_bcolor()));
                                    bottomTabImage.setBackgroundColor(Color.parseColor(section.getTab_bcolor()));
                                } else {
                                    topTabImage.setBackgroundColor(GoodsItemAdapter.this.context.getResources().getColor(R.color.main_color));
                                    bottomTabImage.setBackgroundColor(GoodsItemAdapter.this.context.getResources().getColor(R.color.main_color));
                                }
                                break;
                            }
                        }
                    } else {
                        tabStyle1View.setVisibility(View.GONE);
                        tabStyle2View.setVisibility(View.GONE);
                        tabStyle3View.setVisibility(View.GONE);
                        tabStyle4View.setVisibility(View.GONE);
                        tabStyle5Container.setVisibility(View.GONE);
                        if (column == 2) saleView.setVisibility(View.VISIBLE);
                    }
                } else {
                    tabStyle1View.setVisibility(View.GONE);
                    tabStyle2View.setVisibility(View.GONE);
                    tabStyle3View.setVisibility(View.GONE);
                    tabStyle4View.setVisibility(View.GONE);
                    tabStyle5Container.setVisibility(View.GONE);
                    nameView.setText(bean.getTitle());
                    if (column == 2) saleView.setVisibility(View.VISIBLE);
                }

            }

            /**
             * Styles 1 to 3 get text color from tab_color (white by default) and a rounded
             * background from tab_bcolor (default "#e01222"). Color.parseColor throws
             * IllegalArgumentException on a color string it cannot parse.
             */
            private void applyTabStyle(TextView view) {
                view.setText(section.getTab_txt());
                if (section.getTab_color() != null && !"".equals(section.getTab_color()))
                    view.setTextColor(Color.parseColor(section.getTab_color()));
                else view.setTextColor(Color.WHITE);
                if (section.getTab_bcolor() != null && !"".equals(section.getTab_bcolor()))
                    view.setBackground(createTabBackground(section.getTab_bcolor()));
                else
                    view.setBackground(createTabBackground("#e01222"));
            }

            /**
             * Builds a rectangle with 3dp rounded corners filled with the given color. A new
             * drawable is made per call, so each tab view owns its own.
             */
            private Drawable createTabBackground(String color) {
                GradientDrawable drawable = new GradientDrawable();
                drawable.setShape(GradientDrawable.RECTANGLE);
                drawable.setColor(Color.parseColor(color));
                drawable.setCornerRadius(DensityUtils.dipToPx(GoodsItemAdapter.this.context, 3));
                return drawable;
            }

            /**
             * The card fills its span. Image height is the screen width divided by the column
             * count, minus 5dp for each gap between columns. Example: a 1080 px screen, 3 columns
             * and 5dp = 15 px give 360 − 15 × 2 = 330 px.
             */
            private void adjustItemSize(RecyclerView.LayoutParams layoutParams, LinearLayout.LayoutParams imageParams) {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                imageParams.height = (DisplayUtils.getScreenWidth(GoodsItemAdapter.this.context) / column) - 1 * DensityUtils.dipToPx(GoodsItemAdapter.this.context, 5) * (column - 1);
            }

        }


    }

}
