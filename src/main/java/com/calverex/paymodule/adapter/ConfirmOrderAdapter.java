/*
 * Drives a two-row RecyclerView for an order confirmation screen. Until a settle bean or presell
 * settle bean is set, the only row is a placeholder. Once one is set, position 0 is the address
 * row and position 1 is an order-details row, whose layout is chosen from orderType. Setters keep
 * display state (freight, logistics, coupon, subsidy, install summary) in fields that the details
 * holders read when bound, and several setters call notifyItemChanged(1) so that row is rebound.
 * The nested GoodsAdapter lists goods inside the details row and computes per-good install fees
 * from the shared installBean and installFeeViews. Install flags must be set through setSettleBean
 * or setPreSellSettleBean before the details holder is created, because its constructor reads
 * them.
 */
package com.calverex.paymodule.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calverex.common.base.BaseListAdapter;
import com.calverex.common.base.BaseViewHolder;
import com.calverex.common.base.PlaceholderHolder;
import com.calverex.common.bean.PreSellSettleBean;
import com.calverex.common.bean.PresellBean;
import com.calverex.common.bean.SettleBean;
import com.calverex.common.util.ArithUtils;
import com.calverex.common.util.DecimalUtils;
import com.calverex.common.util.DensityUtils;
import com.calverex.common.util.ImageLoader;
import com.calverex.common.util.JsonUtils;
import com.calverex.common.widget.SwitchButton;
import com.calverex.paymodule.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public final class ConfirmOrderAdapter extends BaseListAdapter {

    /**
     * Source for the address row, the normal order row and the presell row; when it is null, the
     * rows read preSellSettleBean instead.
     */
    SettleBean settleBean;
    /**
     * Source for the presell balance row, and for the address row when settleBean is null.
     */
    private PreSellSettleBean preSellSettleBean;

    /**
     * 预售尾款购买类型：112
     * 预售购买类型：3
     */
    String orderType = "";
    /**
     * True only for install status 2; holder constructors then show the install bean's own tip
     * text.
     */
    private boolean hasInstall;
    private SettleBean.InstallBean installBean;
    /**
     * Set for install status 1; holder constructors then show the whole-store install tip.
     */
    private boolean fullInstall;
    //安装状态：0 无安装，1 全场安装，2 部分商品安装
    private int installStatus;
    /**
     * Replaced on each bind of a details row with the goods shown in it; for normal orders the
     * grouped use lists are flattened into one list.
     */
    private List<SettleBean.ListBean.UseBean> selectedUseList;
    //物流运费
    private String freightFee = "0.00";
    //物流配送方式
    private String logisticsSelectText = "请选择";
    //快递公司
    private String logisticsCompanyName = "请选择";
    /**
     * Supplied from outside; PresellViewHolder writes its total here on bind, so it must be set
     * before that row binds.
     */
    private TextView totalPriceView;
    //优惠券
    private String couponText = "暂无优惠券";
    /**
     * Recomputed on each presell row bind as the sum of (price minus final price) times amount.
     */
    private double totalFee = 0;
    /**
     * Recomputed on each presell row bind as the sum of final price times amount.
     */
    private double discountTotal = 0;
    /**
     * Coupon amount as a string, "0" when none is chosen; added into the discount total shown in
     * the details row.
     */
    private String couponFee = "0";
    /**
     * Set by updateSubsidy and shown in the subsidy card; any value other than empty, "0" or
     * "0.00" makes the card visible.
     */
    private String subsidyFee = "0.00";
    /**
     * Flipped by taps on the subsidy layout and mirrored on the subsidy icon when rows bind.
     */
    private boolean subsidySelected = true;

    /**
     * Written by updateSelectedGoods and shown by OrderItemViewHolder on its next bind.
     */
    private String installFeeText = "¥0.00";
    private String totalSummaryText = "总计";
    /**
     * Points at the view of the most recently created details holder; stays null until one exists,
     * so setLogisticsCompanyText does nothing before then.
     */
    private TextView logisticsCompanyView;
    /**
     * Each details holder adds its message EditText when it is created, so the list grows with
     * every holder creation and is never cleared here.
     */
    private List<EditText> messageInputs = new ArrayList<>();
    /**
     * Holds the install fee views of the current goods adapter. Each view is tagged with the good
     * it was last bound to, and updateInstallFee matches views to goods by that tag.
     */
    private List<TextView> installFeeViews = new ArrayList<>();

    /**
     * A null orderType is normalized to "", so the later "3" and "112" comparisons see a non-null
     * value.
     */
    public ConfirmOrderAdapter(Context context, String orderType) {
        super(context);
        this.orderType = orderType;
        if (orderType == null) {
            this.orderType = "";
        }
    }

    public double getTotalFee() {
        return totalFee;
    }

    /**
     * The argument must be non-null because its install bean is read at once. No change
     * notification is sent here.
     */
    public void setSettleBean(SettleBean settleBean) {
        this.settleBean = settleBean;
        installBean = settleBean.getInstall();
        updateInstallState();
    }

    /**
     * Same as setSettleBean but for presell balance data; the argument must be non-null.
     */
    public void setPreSellSettleBean(PreSellSettleBean preSellSettleBean) {
        this.preSellSettleBean = preSellSettleBean;
        installBean = preSellSettleBean.getInstall();
        updateInstallState();
    }

    /**
     * 更新安装状态.
     */
    private void updateInstallState() {
        // A null bean clears only hasInstall and leaves installStatus and fullInstall as they
        // were.
        if (installBean == null) {
            hasInstall = false;
        } else {
            installStatus = installBean.getStatus();
            // Status 0 and 1 both leave hasInstall false, and 1 also sets fullInstall. Other
            // values leave both flags unchanged.
            switch (installStatus) {
                case 0:
                    hasInstall = false;
                    break;
                case 1:
                    hasInstall = false;
                    fullInstall = true;
                    break;
                case 2:
                    hasInstall = true;
                    break;
            }
        }
    }

    public List<SettleBean.ListBean.UseBean> getSelectedUseList() {
        return selectedUseList;
    }

    /**
     * Changes only the prompt text; couponFee is left as it was.
     */
    public void updateCouponState(List<SettleBean.CouponBean> couponBeand) {
        couponText = couponBeand.size() > 0 ? "请选择" : "暂无优惠券";
    }

    /**
     * A chosen coupon's fee string doubles as its display text, which the details rows render as
     * "已优惠:¥" plus the fee because it no longer matches either placeholder prompt.
     */
    public void setCoupon(SettleBean.CouponBean settleCoupon) {
        if (settleCoupon == null) {
            couponText = "请选择";
            couponFee = "0";
        } else {
            couponFee = settleCoupon.getFee();
            couponText = couponFee;
        }
    }

    public String getCouponFee() {
        return couponFee;
    }

    public boolean isSubsidySelected() {
        return subsidySelected;
    }

    public String getSubsidyFee() {
        return subsidyFee;
    }

    public void resetSubsidyFee() {
        this.subsidyFee = "0.00";
    }

    /**
     * Writes straight into the view and does not store the name, so a later rebind does not
     * restore it from logisticsCompanyName.
     */
    public void setLogisticsCompanyText(String logisticsCompanyName) {
        if (logisticsCompanyView != null) {
            logisticsCompanyView.setText(logisticsCompanyName);
        }
    }


    @Override
    public int getItemCount() {
        // One placeholder row before any data is set; afterwards, always an address row plus one
        // details row.
        return settleBean == null && preSellSettleBean == null ? 1 : 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the address row (type 2). Position 1 is type 3 for orderType "3",
        // type 4 for "112", and type 1 otherwise. For example, a "112" order gives types 2 then 4.
        // With no data, the single row is type 0.
        return settleBean == null && preSellSettleBean == null ? 0 : position == 0 ? 2 : "3".equals(orderType) ? 3 : "112".equals(orderType) ? 4 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 2, 1, 3 and 4 map to the address, normal order, presell and presell balance
        // holders; type 0 and any other value fall back to the placeholder layout.
        return viewType == 2 ? new AddressViewHolder(inflater.inflate(R.layout.car_confirm_order_select_address_holder, parent, false)) : viewType == 1 ? new OrderItemViewHolder(inflater.inflate(R.layout.car_confirm_order_item_holder, parent, false)) : viewType == 3 ? new PresellViewHolder(inflater.inflate(
                R.layout.car_comfirm_order_item_presell, parent, false)) :
                viewType == 4 ? new PresellBalanceViewHolder(inflater.inflate(
                        R.layout.car_comfirm_order_item_presell_balance_holder,
                        parent, false)) : new PlaceholderHolder(inflater.inflate(R.layout.no_data_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        // A payload bind refreshes only the freight and logistics texts of a normal order row;
        // other holders ignore payload binds. The freight text here has no "+", unlike a full
        // bind.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            if (holder instanceof OrderItemViewHolder) {
                OrderItemViewHolder viewHolder = (OrderItemViewHolder) holder;
                viewHolder.freightText.setText("¥" + freightFee);
                viewHolder.logisticsText.setText(logisticsSelectText);
                viewHolder.logisticsCompanySelText.setText(logisticsCompanyName);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders that are not BaseViewHolder get no binding.
        if (holder instanceof BaseViewHolder) {
            ((BaseViewHolder) holder).onBind(position);
        }
    }


    public SettleBean getSettleBean() {
        return settleBean;
    }

    public void setLogisticsSelectText(String logisticsSelectText) {
        // Only notifies when settleBean is set. The balance row takes its logistics text from
        // preSellSettleBean's ship info instead. The notification has no payload, so the whole
        // details row is rebound.
        this.logisticsSelectText = logisticsSelectText;
        if (settleBean != null) {
            notifyItemChanged(1);
        }
    }

    public void setLogisticsCompanyName(String logisticsCompanyName) {
        // No notification is sent; the new name appears on the next bind of the details row.
        this.logisticsCompanyName = logisticsCompanyName;
    }

    public void setFreightFee(String freightFee) {
        // Triggers a full rebind of row 1 only when settleBean is set, as setLogisticsSelectText
        // does.
        this.freightFee = freightFee;

        if (settleBean != null) {
            notifyItemChanged(1);
        }
    }

    public List<EditText> getMessageInputs() {
        return messageInputs;
    }

    public void setTotalPriceView(TextView totalPriceView) {
        this.totalPriceView = totalPriceView;
    }

    public void updateSubsidy(SettleBean.SubsidyBean bean, double orderTotalFee) {
        // The subsidy is the order total times the rate percent, truncated to cents and capped
        // first at the platform limit and then at the order total. Example: limit "50", rate "5",
        // total 1234.56 gives 0.05 × 1234.56 = 61.728, truncated to 61.72; that exceeds 50, so
        // subsidyFee becomes "50". A total of 300 gives 15.00, which is kept. When the limit is
        // not above zero, subsidyFee keeps its previous value.
        String subsidiesOfPlatformLimit = bean.getFee();
        if (ArithUtils.subtractStrings(subsidiesOfPlatformLimit, "0") > 0) {//有平台补贴
            double subsidyRate = ArithUtils.multiplyDoubles(bean.getRate(), "0.01");
            // Converting through Double.toString into BigDecimal multiplies the decimal text
            // rather than the binary double, and ROUND_DOWN truncates to two places.
            double subsidyFromOrderTotal = new BigDecimal(Double.toString(orderTotalFee)).multiply(new BigDecimal(Double.toString(subsidyRate))).setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
            if (ArithUtils.subtractStringValues(String.valueOf(subsidyFromOrderTotal), subsidiesOfPlatformLimit) > 0) {
                this.subsidyFee = bean.getFee();
            } else {
                this.subsidyFee = ArithUtils.toMoneyString(subsidyFromOrderTotal);
            }

            if (ArithUtils.subtractStringValues(this.subsidyFee, String.valueOf(orderTotalFee)) > 0) {
                this.subsidyFee = String.valueOf(orderTotalFee);
            }
        }
    }


    /**
     * 更新选中的商品种数和安装费用
     */
    public void updateSelectedGoods(int amount, String totalInstallFee) {
        // Example: amount 3 gives "已选3种，总计"; amount 0 falls back to the plain "总计" label.
        if (amount == 0) {
            this.totalSummaryText = "总计";
        } else {
            this.totalSummaryText = "已选" + amount + "种，总计";
        }
        this.installFeeText = "¥" + totalInstallFee;

        // A full rebind of row 1 also builds a new GoodsAdapter for the goods list.
        notifyItemChanged(1);
    }


    /**
     * 清单列表
     */
    public final class GoodsAdapter extends BaseListAdapter<SettleBean.ListBean.UseBean> {
        /**
         * Only the constructor that takes a byte sets this to false.
         */
        private boolean showInstall = true;

        public GoodsAdapter(Context context) {
            super(context);
            // Clearing here means installFeeViews then holds only views created for this new
            // adapter's holders.
            installFeeViews.clear();
        }

        /**
         * The byte argument's value is not read; this overload only exists to set showInstall to
         * false. The presell balance row uses it.
         */
        public GoodsAdapter(Context context, byte hideInstall) {
            super(context);
            this.showInstall = false;
            installFeeViews.clear();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new GoodsViewHolder(inflater.inflate(R.layout.car_settle_good_holder, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof GoodsViewHolder) {
                ((GoodsViewHolder) holder).onBind(position);
            }
        }

        public final class GoodsViewHolder extends BaseViewHolder implements SwitchButton.OnStateChangedListener {
            public ImageView goodsImage;
            public TextView titleText;
            public TextView tagText;
            public TextView priceText;
            public TextView amountText;
            private LinearLayout installLayout;
            private SwitchButton installSwitch;
            private TextView installFeeText;
            private SettleBean.ListBean.UseBean curGood;

            public GoodsViewHolder(View itemView) {
                super(itemView);
                installLayout = (LinearLayout) itemView.findViewById(R.id.ll_install);
                installFeeText = (TextView) itemView.findViewById(R.id.tv_install_fee);
                installSwitch = (SwitchButton) itemView.findViewById(R.id.swipe);
                goodsImage = (ImageView) itemView.findViewById(R.id.iv_image);
                titleText = (TextView) itemView.findViewById(R.id.tv_title);
                tagText = (TextView) itemView.findViewById(R.id.tv_tag);
                priceText = (TextView) itemView.findViewById(R.id.tv_price);
                amountText = (TextView) itemView.findViewById(R.id.tv_ammount);
                installSwitch.setOnStateChangedListener(this);
                // Registered once per holder creation, which feeds the shared list that is matched
                // to goods by tag.
                installFeeViews.add(installFeeText);
            }

            @Override
            public void onBind(int position) {
                super.onBind(position);
                // The install layout is hidden on every bind.
                installLayout.setVisibility(View.GONE);
                curGood = items.get(position);
                // The image URL gets the "!360px" suffix appended before loading.
                ImageLoader.getInstance().loadImage(curGood.getImg() + "!360px", goodsImage);

                titleText.setText(curGood.getTitle());
                tagText.setText("型号:" + curGood.getSpec());
                priceText.setText("¥" + curGood.getPrice());
                amountText.setText("x" + curGood.getAmount());

                // Tags are refreshed on every bind so that recycled views point at their current
                // good; updateInstallFee relies on this to find the fee views of installed goods.
                installSwitch.setTag(curGood);
                installFeeText.setTag(curGood);
                installSwitch.setChecked(curGood.isInstalled());

                // Presell orders (type "3") skip the install fee calculation entirely.
                if (!"3".equals(orderType)) {
                    updateInstallFee(curGood.isInstalled());
                }
            }

            /**
             * Does nothing when unchecked or when there is no install bean. Otherwise it sums
             * price × amount over installed goods. Below the bean's lowest threshold, the minimum
             * fee is split evenly over installed goods and written to every tagged installed view.
             * At or above it, only this good's fee is set, as price × amount × rate / 100.
             */
            private void updateInstallFee(boolean isChecked) {

                if (installBean == null) {
                    return;
                }

                if (isChecked) {//如果是选中,计算安装金额
                    String amount = "0.00";
                    String installFee = "0.00";

                    int installGoodsAmount = 0;
                    for (SettleBean.ListBean.UseBean good : items) {
                        if (good.isInstalled()) {
                            ++installGoodsAmount;
                            amount = DecimalUtils.add2(amount, DecimalUtils.multiply2(good.getPrice() + "", good.getAmount() + ""));
                        }
                    }
                    // Example: installed goods at 100 × 2 and 50 × 1 total 250. With lowest "300",
                    // min 30 over 2 goods gives ¥15.00 each. With lowest "200" and rate "5", the
                    // first good gets 200 × 5 / 100 = 10.
                    if (DecimalUtils.isGreaterThan(installBean.getLowest(), amount)) {//低于门槛
                        installFee = DecimalUtils.divide2(installBean.getMin() + "", String.valueOf(installGoodsAmount));
                        for (TextView feeView : installFeeViews) {
                            Object good = feeView.getTag();
                            if (good instanceof SettleBean.ListBean.UseBean && ((SettleBean.ListBean.UseBean) good).isInstalled()) {
                                feeView.setText("¥" + installFee);
                            }
                        }
                    } else {//高于门槛
                        installFee = DecimalUtils.divide2(
                                DecimalUtils.multiply2(DecimalUtils.multiply2("" + curGood.getPrice(), curGood.getAmount() + ""), installBean.getRate()),
                                "100");
                    }
                    installFeeText.setText("¥" + installFee);
                }
            }

            @Override
            public void toggleToOn(SwitchButton view) {
                installSwitch.setChecked(true);
                curGood.setInstalled(true);
                if (GoodsAdapter.this.listener != null && !"3".equals(orderType)) {
                    GoodsAdapter.this.listener.onItemAction(view, items.indexOf(curGood));
                }
            }

            @Override
            public void toggleToOff(SwitchButton view) {
                curGood.setInstalled(false);
                installSwitch.setChecked(false);
                installFeeText.setText("");
                if (GoodsAdapter.this.listener != null && !"3".equals(orderType)) {
                    GoodsAdapter.this.listener.onItemAction(view, items.indexOf(curGood));
                }
            }
        }
    }

    /**
     * 收货地址
     */
    final class AddressViewHolder extends BaseViewHolder {
        public RelativeLayout addressLayout;
        public TextView nameText;
        public TextView phoneText;
        public TextView addressText;
        public TextView addAddressText;
        private List<SettleBean.AddressBean> addresses;

        public AddressViewHolder(View itemView) {
            super(itemView);
            addressLayout = (RelativeLayout) findView(R.id.rl);
            addressLayout.setOnClickListener(new ItemClickListener(this, ConfirmOrderAdapter.this));
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            phoneText = (TextView) itemView.findViewById(R.id.tv_phone);
            addressText = (TextView) itemView.findViewById(R.id.tv_address);
            addAddressText = (TextView) itemView.findViewById(R.id.tv_add_address);
            addAddressText.setVisibility("112".equals(orderType) ? View.GONE : View.VISIBLE);//预售尾款订单隐藏添加地址
        }

        @Override
        public void onBind(int position) {
            super.onBind(position);
            String textData;
            // Only the first address is shown. With an empty list, only the add-address prompt is
            // set, and the name, phone and address texts keep whatever they held. The presell
            // branch relies on preSellSettleBean being set, which holds whenever settleBean is
            // null and this row exists.
            if (settleBean != null) {
                addresses = settleBean.getAddress();
                if (addresses.size() > 0) {
                    SettleBean.AddressBean address = addresses.get(0);
                    textData = address.getContact_name();
                    nameText.setText(textData);
                    textData = address.getContact_phone();
                    phoneText.setText(DensityUtils.formatPhone(textData));
                    textData = address.getRegion();
                    addressText.setText(textData);
                } else {
                    addAddressText.setText(getStringRes(R.string.car_input_receive_info));
                }
            } else {
                nameText.setText(preSellSettleBean.getConsignee().getContactName());
                phoneText.setText(DensityUtils.formatPhone(preSellSettleBean.getConsignee().getContactPhone()));
                addressText.setText(preSellSettleBean.getConsignee().getAddress());
            }
        }

    }

    /**
     * 订单信息
     */
    final class OrderItemViewHolder extends BaseViewHolder implements View.OnClickListener {
        public TextView shopText;
        public TextView logisticsText;
        public TextView logisticsCompanySelText;
        public EditText messageEdit;
        public TextView discountPriceText;
        public TextView goodsPriceText;
        public TextView freightText;
        public TextView discountPacText;
        public RecyclerView goodsList;
        private GoodsAdapter goodsAdapter;
        private CardView subsidyCard;
        private TextView subsidyText;
        private TextView subsidyTotalText;
        private ImageView subsidyIcon;
        private RelativeLayout subsidyLayout;
        private TextView installFeeText;
        private TextView installAmountText;
        private TextView installTipText;

        public OrderItemViewHolder(View itemView) {
            super(itemView);

            shopText = (TextView) itemView.findViewById(R.id.tv_shop);
            logisticsText = (TextView) itemView.findViewById(R.id.tv_logistics);
            logisticsText.setOnClickListener(this);
            // Each new details holder replaces the shared reference, so setLogisticsCompanyText
            // targets the latest one.
            logisticsCompanyView = (TextView) findView(R.id.tv_logistics_company);
            logisticsCompanySelText = (TextView) itemView.findViewById(R.id.tv_lgistics_company_sel);
            logisticsCompanySelText.setOnClickListener(this);
            messageEdit = (EditText) itemView.findViewById(R.id.tv_message_content);
            discountPriceText = (TextView) itemView.findViewById(R.id.tv_discount_price);
            discountPriceText.setOnClickListener(this);
            goodsPriceText = (TextView) itemView.findViewById(R.id.tv_goods_price);
            freightText = (TextView) itemView.findViewById(R.id.tv_freight_price);
            discountPacText = (TextView) itemView.findViewById(R.id.tv_discount_pac_price);
            goodsList = (RecyclerView) findView(R.id.rv_goods);
            goodsList.setLayoutManager(new LinearLayoutManager(context));

            messageInputs.add(messageEdit);
            subsidyCard = (CardView) findView(R.id.card_subsides);
            subsidyLayout = (RelativeLayout) findView(R.id.rl_subsides);
            subsidyLayout.setOnClickListener(this);
            subsidyTotalText = (TextView) findView(R.id.tv_subsides_total);
            subsidyText = (TextView) findView(R.id.tv_subsides);
            subsidyIcon = (ImageView) findView(R.id.iv_subsides);
            messageEdit.addTextChangedListener(new MessageTextWatcher(this, ConfirmOrderAdapter.this));
            installFeeText = (TextView) findView(R.id.tv_install_fee);
            installAmountText = (TextView) findView(R.id.tv_install_amount);
            installTipText = (TextView) findView(R.id.tv_install_tip);
            // The install tip is chosen once at creation: the bean's text for status 2, the
            // whole-store tip for status 1, and otherwise a zero height that collapses it.
            if (hasInstall) {
                installTipText.setText(installBean.getTxt());
            } else {
                if (fullInstall) {
                    installTipText.setText("全场包安装");
                } else {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) installTipText.getLayoutParams();
                    layoutParams.height = 0;
                    installTipText.setLayoutParams(layoutParams);
                }
            }
        }

        @Override
        public void onBind(int position) {
            super.onBind(position);
            installAmountText.setText(totalSummaryText);
            installFeeText.setText(ConfirmOrderAdapter.this.installFeeText);

            selectedUseList = new ArrayList<>();
            for (List<SettleBean.ListBean.UseBean> temp : settleBean.getList().getUse()) {
                selectedUseList.addAll(temp);
            }

            goodsAdapter = new GoodsAdapter(context);
            goodsAdapter.setListener(ConfirmOrderAdapter.this.listener);
            goodsAdapter.appendItems(selectedUseList);
            goodsList.setAdapter(goodsAdapter);

            goodsPriceText.setText("¥" + settleBean.getGoodsTotalFee());
            freightText.setText("+¥" + freightFee);
            logisticsText.setText(logisticsSelectText);
            logisticsCompanySelText.setText(logisticsCompanyName);

            if ("暂无优惠券".equals(couponText) || "请选择".equals(couponText)) {
                discountPriceText.setTextColor(getColorRes(R.color.weight_color));
                discountPriceText.setText(couponText);
            } else {
                SpannableStringBuilder style = new SpannableStringBuilder("已优惠:¥" + couponText);
                // The prefix "已优惠:¥" puts "¥" at index 4, so the colored span starts at the
                // currency sign. For example, fee "20" colors "¥20".
                style.setSpan(new ForegroundColorSpan(ConfirmOrderAdapter.this.context.getResources().getColor(R.color.main_color)), 4, style.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                discountPriceText.setText(style);
            }

            //补贴信息
            if (!TextUtils.isEmpty(subsidyFee) && !"0".equals(subsidyFee) && !"0.00".equals(subsidyFee)) {
                subsidyCard.setVisibility(View.VISIBLE);
                subsidyTotalText.setText("¥" + settleBean.getSubsidy().getFee());
                subsidyText.setText("¥" + subsidyFee);
                subsidyIcon.setSelected(subsidySelected);
            } else {
                if (settleBean.getSubsidy() == null || ArithUtils.subtractStrings("" + settleBean.getSubsidy().getFee(), "0") <= 0) {//平台补贴限额
                    subsidyCard.setVisibility(View.GONE);
                } else {
                    subsidyCard.setVisibility(View.VISIBLE);
                    subsidyTotalText.setText("¥" + settleBean.getSubsidy().getFee());
                    subsidyText.setText("¥" + subsidyFee);
                    subsidyIcon.setSelected(subsidySelected);
                }
            }

            // The total discount is the general discount plus couponFee plus subsidyFee when that
            // is non-empty. For example, "10" + "20" + "15.00" shows "-¥45.00". subsidySelected
            // only drives the icon here, not this sum.
            String allCouponFee = ArithUtils.formatTwoDecimals(ArithUtils.addStringValues(settleBean.getGeneralDiscount(), couponFee));
            if (!TextUtils.isEmpty(subsidyFee)) {
                allCouponFee = ArithUtils.formatTwoDecimals(ArithUtils.addStrings(allCouponFee, subsidyFee));
            }

            discountPacText.setText("-¥" + (allCouponFee));
            // Setting the text here fires the MessageTextWatcher added in the constructor.
            messageEdit.setText(settleBean.getMessage());
        }

        @Override
        public void onClick(View v) {
            if (ConfirmOrderAdapter.this.listener != null) {
                if (v.getId() == R.id.rl_subsides) {
                    v = subsidyIcon;
                    subsidyIcon.setSelected(!subsidyIcon.isSelected());
                    subsidySelected = subsidyIcon.isSelected();
                }

                ConfirmOrderAdapter.this.listener.onItemAction(v, getAdapterPosition());
            }
        }
    }

    /**
     * 预售
     */
    private final class PresellViewHolder extends BaseViewHolder implements View.OnClickListener {
        public TextView logisticsText;
        public TextView logisticsCompanySelText;
        private GoodsAdapter goodsAdapter;
        private TextView shopText;
        private RecyclerView goodsList;
        private TextView earnMoneyText;
        private TextView tailMoneyText;

        public PresellViewHolder(View itemView) {
            super(itemView);
            logisticsText = (TextView) itemView.findViewById(R.id.tv_logistics);
            logisticsText.setOnClickListener(this);
            logisticsCompanyView = (TextView) findView(R.id.tv_logistics_company);

            logisticsCompanySelText = (TextView) itemView.findViewById(R.id.tv_lgistics_company_sel);
            logisticsCompanySelText.setOnClickListener(this);
            shopText = (TextView) itemView.findViewById(R.id.tv_shop);
            goodsList = (RecyclerView) itemView.findViewById(R.id.rv_goods);
            earnMoneyText = (TextView) itemView.findViewById(R.id.tv_earn_money);
            tailMoneyText = (TextView) itemView.findViewById(R.id.tv_tail_money);
            goodsList.setLayoutManager(new LinearLayoutManager(context));
        }

        @Override
        public void onBind(int position) {
            super.onBind(position);
            selectedUseList = new ArrayList<>();
            for (List<SettleBean.ListBean.UseBean> temp : settleBean.getList().getUse()) {
                selectedUseList.addAll(temp);
            }

            goodsAdapter = new GoodsAdapter(context);
            goodsAdapter.appendItems(selectedUseList);
            goodsList.setAdapter(goodsAdapter);

            // The totals are reset before summing so that a rebind does not accumulate them.
            // Example: price 100, final price 70, amount 2 adds 60 to totalFee and 140 to
            // discountTotal.
            totalFee = 0;
            discountTotal = 0;
            for (SettleBean.ListBean.UseBean goods : selectedUseList) {
                // Each good's ext string is parsed into a PresellBean on every bind to read its
                // final price.
                PresellBean presell = JsonUtils.fromJson(goods.getExt(), PresellBean.class);
                double singgleDiscount = ArithUtils.subtractStrings(goods.getPrice(), presell.getFinalPrice());
                double others = ArithUtils.multiplyStrings(presell.getFinalPrice(), goods.getAmount() + "");
                totalFee += singgleDiscount * goods.getAmount();
                discountTotal += others;
            }
            // totalPriceView must already be set through setTotalPriceView, or this line throws.
            totalPriceView.setText(ArithUtils.toMoneyString(totalFee));//设置总计
            earnMoneyText.setText("¥" + ArithUtils.toMoneyString(totalFee));
            tailMoneyText.setText("¥" + ArithUtils.toMoneyString(discountTotal));
            logisticsText.setText(logisticsSelectText);
            logisticsCompanySelText.setText(logisticsCompanyName);
        }

        @Override
        public void onClick(View v) {
            if (ConfirmOrderAdapter.this.listener != null) {
                ConfirmOrderAdapter.this.listener.onItemAction(v, getAdapterPosition());
            }
        }
    }

    /**
     * 预售尾款
     */
    private final class PresellBalanceViewHolder extends BaseViewHolder implements View.OnClickListener {
        public RecyclerView goodsList;
        public TextView logisticsText;
        public TextView logisticsCompanySelText;
        public EditText messageEdit;
        public TextView discountPriceText;
        public TextView earnestMoneyText;
        public TextView finalMoneyText;
        public TextView freightText;
        public TextView discountPacText;
        private GoodsAdapter goodsAdapter;
        private CardView subsidyCard;
        private TextView subsidyText;
        private TextView subsidyTotalText;
        private ImageView subsidyIcon;
        private RelativeLayout subsidyLayout;
        private TextView installFeeText;
        private TextView installAmountText;
        private TextView installTipText;

        public PresellBalanceViewHolder(View itemView) {
            super(itemView);
            goodsList = (RecyclerView) itemView.findViewById(R.id.rv_goods);
            logisticsText = (TextView) itemView.findViewById(R.id.tv_logistics);
            logisticsCompanySelText = (TextView) itemView.findViewById(R.id.tv_lgistics_company_sel);
            messageEdit = (EditText) itemView.findViewById(R.id.tv_message_content);
            discountPriceText = (TextView) itemView.findViewById(R.id.tv_discount_price);
            discountPriceText.setOnClickListener(this);
            earnestMoneyText = (TextView) itemView.findViewById(R.id.tv_earnest_money);
            finalMoneyText = (TextView) itemView.findViewById(R.id.tv_final_money);
            freightText = (TextView) itemView.findViewById(R.id.tv_freight_price);
            discountPacText = (TextView) itemView.findViewById(R.id.tv_discount_pac_price);
            goodsList.setLayoutManager(new LinearLayoutManager(context));
            messageInputs.add(messageEdit);
            subsidyCard = (CardView) findView(R.id.card_subsides);
            subsidyLayout = (RelativeLayout) findView(R.id.rl_subsides);
            subsidyLayout.setOnClickListener(this);
            subsidyTotalText = (TextView) findView(R.id.tv_subsides_total);
            subsidyText = (TextView) findView(R.id.tv_subsides);
            subsidyIcon = (ImageView) findView(R.id.iv_subsides);
            installFeeText = (TextView) findView(R.id.tv_install_fee);
            installAmountText = (TextView) findView(R.id.tv_install_amount);
            installTipText = (TextView) findView(R.id.tv_install_tip);
            // Same install-tip choice as OrderItemViewHolder, read once when the holder is
            // created.
            if (hasInstall) {
                installTipText.setText(installBean.getTxt());
            } else {
                if (fullInstall) {
                    installTipText.setText("全场包安装");
                } else {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) installTipText.getLayoutParams();
                    layoutParams.height = 0;
                    installTipText.setLayoutParams(layoutParams);
                }
            }
        }

        @Override
        public void onBind(int position) {
            super.onBind(position);
            // The install fee comes directly from the bean; updateSelectedGoods' summary texts are
            // not used here.
            installFeeText.setText("¥" + preSellSettleBean.getInstallFee());
            goodsAdapter = new GoodsAdapter(context, (byte) 0);
            selectedUseList = preSellSettleBean.getList();
            goodsAdapter.appendItems(selectedUseList);
            goodsAdapter.setListener(ConfirmOrderAdapter.this.listener);
            goodsList.setAdapter(goodsAdapter);
            logisticsText.setText(preSellSettleBean.getShip().getType());
            logisticsCompanySelText.setText(preSellSettleBean.getShip().getName());
            earnestMoneyText.setText("¥" + preSellSettleBean.getDepositPrice());
            finalMoneyText.setText("¥" + preSellSettleBean.getFinalPrice());
            freightText.setText("+¥" + preSellSettleBean.getShip().getFreightFee());
            if ("暂无优惠券".equals(couponText) || "请选择".equals(couponText)) {
                discountPriceText.setTextColor(getColorRes(R.color.weight_color));
                discountPriceText.setText(couponText);
            } else {
                SpannableStringBuilder style = new SpannableStringBuilder("已优惠:¥" + couponText);
                style.setSpan(new ForegroundColorSpan(ConfirmOrderAdapter.this.context.getResources().getColor(R.color.main_color)), 4, style.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                discountPriceText.setText(style);
            }

            //补贴信息
            if (!TextUtils.isEmpty(subsidyFee) && !"0".equals(subsidyFee) && !"0.00".equals(subsidyFee)) {
                subsidyCard.setVisibility(View.VISIBLE);
                subsidyTotalText.setText("¥" + preSellSettleBean.getSubsidy().getFee());
                subsidyText.setText("¥" + subsidyFee);
                subsidyIcon.setSelected(subsidySelected);
            } else {
                if (preSellSettleBean.getSubsidy() == null || ArithUtils.subtractStrings("" + preSellSettleBean.getSubsidy().getFee(), "0") <= 0) {//平台补贴限额
                    subsidyCard.setVisibility(View.GONE);
                } else {
                    subsidyCard.setVisibility(View.VISIBLE);
                    subsidyTotalText.setText("¥" + preSellSettleBean.getSubsidy().getFee());
                    subsidyText.setText("¥" + subsidyFee);
                    subsidyIcon.setSelected(subsidySelected);
                }
            }

            // The general discount is turned into a string before it is summed with the coupon
            // and, when non-empty, the subsidy.
            String allCouponFee = ArithUtils.formatTwoDecimals(ArithUtils.addStrings("" + preSellSettleBean.getGeneralDiscount(), couponFee));
            if (!TextUtils.isEmpty(subsidyFee)) {
                allCouponFee = ArithUtils.formatTwoDecimals(ArithUtils.addStrings(allCouponFee, subsidyFee));
            }
            discountPacText.setText("-¥" + (allCouponFee));
        }

        @Override
        public void onClick(View v) {
            if (ConfirmOrderAdapter.this.listener != null) {
                if (v.getId() == R.id.rl_subsides) {
                    v = subsidyIcon;
                    subsidyIcon.setSelected(!subsidyIcon.isSelected());
                    subsidySelected = subsidyIcon.isSelected();
                }

                ConfirmOrderAdapter.this.listener.onItemAction(v, getAdapterPosition());
            }
        }
    }
}
