/*
 * Lets the user pick one SKU of a product by choosing one value in each spec row, set a quantity
 * and confirm. Callers first pass the starting SKU with setSku, optionally the cart's SKUs with
 * setAllSkus, and then call bindGoods. bindGoods fills the price, stock and quantity limits and
 * builds one row of clickable value views per spec. Each click goes through SpecItemClickListener,
 * which updates selectedIds and selectedValues, asks updateSpecState to enable only values that
 * still lead to an existing SKU, and then calls findSelectedSku to match a full combination. The
 * quantity buttons and the confirm button report the chosen SKU to GoodsDetailsListener.
 */
package com.calverex.paymodule.view.purchase;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calverex.common.base.App;
import com.calverex.common.base.BaseListAdapter;
import com.calverex.common.base.BasePopupWindow;
import com.calverex.common.bean.ExtBean;
import com.calverex.common.bean.SkuBean;
import com.calverex.common.bean.SpecBean;
import com.calverex.common.util.DisplayUtils;
import com.calverex.common.util.ImageLoader;
import com.calverex.common.util.LogUtils;
import com.calverex.common.util.ToastUtils;
import com.calverex.common.widget.AmmountView;
import com.calverex.common.widget.FlowLayout;
import com.calverex.paymodule.R;
import com.calverex.paymodule.data.bean.PurchaseDetailBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 描述：商品选择规格弹出页。
 */
public final class GoodsDetailsPopup extends BasePopupWindow implements View.OnClickListener,
        AmmountView.AmmountChangeListener {
    private PurchaseDetailBean purchaseDetail;
    /**
     * 所有规格组合列表。
     */
    private List<SkuBean> skuList;
    /**
     * 规格列表。
     */
    private List<SpecBean> specList;

    private ImageView specImage;
    private TextView specNameText;
    private TextView specPriceText;
    private TextView countText;
    private LinearLayout specContainer;
    private ImageView closeImage;
    private TextView confirmText;
    private LinearLayout rootLayout;
    /**
     * Package-private, like selectedSku, listener, selectedValues and selectedIds, because
     * SpecItemClickListener reads and writes them directly.
     */
    AmmountView amountView;
    /**
     * Null whenever the current choices match no SKU. The quantity buttons then do nothing, and
     * confirm never reaches the listener.
     */
    SkuBean selectedSku;
    GoodsDetailsListener listener;
    private ScrollView specScroll;
    private LinearLayout newGoodsLayout;
    private TextView newGoodsText;
    /**
     * 存储所有颜色尺寸控件，方便更改其状态。
     */
    private List<FlowLayout> flowLayouts = new ArrayList<>();
    /**
     * 所有颜色适配器列表。
     */
    private List<BaseListAdapter> viewHolders = new ArrayList<>();
    /**
     * 选中的规格的颜色尺寸列表。
     */
    List<SpecBean.ValueBean> selectedValues = new ArrayList<>();
    /**
     * Holds one id per spec row, in row order. An empty string means the row has nothing chosen,
     * and the confirm handler names the first such row.
     */
    List<String> selectedIds = new ArrayList<>();
    private String[] specIds;
    /**
     * Cart SKUs from setAllSkus. bindGoods swaps selectedSku for the entry with the same id so
     * that entry's saved number is reused.
     */
    private ArrayList<SkuBean> allSkus;
    /**
     * 抢新商品Tag
     */
    private String newGoodsTag = "NEWSGOODS";
    /**
     * 一般商品Tag
     */
    private String normalTag = "normal";

    public GoodsDetailsPopup(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.car_purchase_goods_details_dialog_layout;
    }

    @Override
    protected void initContent(View root) {
        DisplayUtils.getScreenHeight(context);
        root.findViewById(R.id.out_view).setOnClickListener(this);
        specImage = (ImageView) root.findViewById(R.id.commodity_details_spec_iv);
        specImage.setOnClickListener(this);
        specNameText = (TextView) root.findViewById(R.id.commodity_details_spec_name);
        specPriceText = (TextView) root.findViewById(R.id.commodity_details_spec_price);
        countText = (TextView) root.findViewById(R.id.count_tv);
        specContainer = (LinearLayout) root.findViewById(R.id.commodity_details_spec_ll);
        amountView = (AmmountView) root.findViewById(R.id.commodity_details_ammount);
        amountView.setAmmountClickListener(this);
        confirmText = (TextView) root.findViewById(R.id.confirm_tv);
        confirmText.setOnClickListener(this);
        closeImage = (ImageView) root.findViewById(R.id.close_pop_iv);
        closeImage.setOnClickListener(this);
        rootLayout = (LinearLayout) root.findViewById(R.id.commodity_details_root_view);
        specScroll = (ScrollView) root.findViewById(R.id.spec_sc);
        newGoodsLayout = (LinearLayout) root.findViewById(R.id.news_goods_ll);
        newGoodsText = (TextView) root.findViewById(R.id.news_goods_tv);
        popupWindow.setAnimationStyle(R.style.popupUpAndDownAnim);

    }

    public void show(View parent) {
        dimBackground();
        if (popupWindow != null) {
            popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        }
    }

    public void setSku(SkuBean sku) {
        // Must be called before bindGoods and setAllSkus, since both dereference the stored SKU.
        this.selectedSku = sku;
    }

    /**
     * 绑定商品详情。
     *
     * @param purchaseDetail
     * @param skuList
     * @param specList
     */
    public void bindGoods(PurchaseDetailBean purchaseDetail, List<SkuBean> skuList, List<SpecBean> specList) {
        this.purchaseDetail = purchaseDetail;
        this.skuList = skuList;
        this.specList = specList;
        specIds = new String[specList.size()];
        // These limits come from the SKU passed in. They are set again below, once selectedSku may
        // have been swapped for its cart entry. A max of 0 falls back to the stock, so max 0 with
        // stock 12 gives 12.
        amountView.setMin(selectedSku.getMin());
        amountView.setMax(selectedSku.getMax() == 0 ? selectedSku.getStock() : selectedSku.getMax());
        amountView.setGoodsStorage(selectedSku.getStock());
        // Sale types 3 and 4 with an ext status other than 0 switch to single-item mode. The
        // quantity is fixed at 1, the spec rows are hidden, and the SKU's spec text is shown
        // instead, or the name of a value whose id equals the SKU's skuId. Confirm is tagged with
        // newGoodsTag.
        if (selectedSku.getSaleType().equals("3") || selectedSku.getSaleType().equals("4")) {
            ExtBean extBean = selectedSku.getExtBean();
            if (!extBean.getStatus().equals("0")) {
                amountView.setMin(1);
                amountView.setAmount(1);

                newGoodsLayout.setVisibility(View.VISIBLE);
                specScroll.setVisibility(View.GONE);
                confirmText.setTag(newGoodsTag);
                newGoodsText.setText(selectedSku.getSpec());
                for (int i = 0; i < specList.size(); i++) {
                    SpecBean specBean = specList.get(i);
                    List<SpecBean.ValueBean> valueBeans = specBean.getValue();
                    for (int j = 0; j < valueBeans.size(); j++) {
                        SpecBean.ValueBean valueBean = valueBeans.get(j);
                        if (selectedSku.getSkuId().equals(valueBean.getId())) {
                            newGoodsText.setText(valueBean.getName());
                        }
                    }
                }
            } else {
                amountView.setAmount(0);
                newGoodsLayout.setVisibility(View.GONE);
                specScroll.setVisibility(View.VISIBLE);
                confirmText.setTag(normalTag);
            }

        } else {
            // Other sale types start at the SKU's minimum, which a saved number may override
            // below.
            amountView.setAmount(selectedSku.getMin());
            newGoodsLayout.setVisibility(View.GONE);
            specScroll.setVisibility(View.VISIBLE);
            confirmText.setTag(normalTag);

        }

        // Prefers the cart's copy so its chosen number carries into the quantity shown. Without a
        // matching id the passed SKU stays.
        if (allSkus != null) {
            for (int i = 0; i < allSkus.size(); i++) {
                SkuBean skuBean = allSkus.get(i);
                if (skuBean.getId().equals(selectedSku.getId())) {
                    selectedSku = skuBean;
                    break;
                }
            }
        }
        ImageLoader.getInstance().loadRoundImage(selectedSku.getImg() + "!160px", specImage);
        specNameText.setText(purchaseDetail.getTitle());
        updatePrice();
        countText.setText("库存:" + selectedSku.getStock());
        if (selectedSku.getMax() == 0) {
            amountView.setMax(selectedSku.getStock());
        } else {
            amountView.setMax(selectedSku.getMax());
        }
        amountView.setGoodsStorage(selectedSku.getStock());
        // For sale types 3 and 4 with status 0 or 3, and for all other types, a number of 0 is
        // replaced by the minimum and written back into the SKU bean; types 3 and 4 in any other
        // status are fixed at 1. For example, min 2 with number 0 gives 2, while number 5 stays 5.
        if (selectedSku.getSaleType().equals("3") || selectedSku.getSaleType().equals("4")) {
            ExtBean extBean = selectedSku.getExtBean();
            if (extBean.getStatus().equals("0") || extBean.getStatus().equals("3")) {
                if (selectedSku.getNumber() == 0) {
                    selectedSku.setNumber(selectedSku.getMin());
                    amountView.setAmount(selectedSku.getMin());
                } else {
                    amountView.setAmount(selectedSku.getNumber());
                }
            } else {
                amountView.setAmount(1);
            }
        } else {
            if (selectedSku.getNumber() == 0) {
                selectedSku.setNumber(selectedSku.getMin());
                amountView.setAmount(selectedSku.getMin());
            } else {
                amountView.setAmount(selectedSku.getNumber());
            }
        }

        // A zero stock marks the amount view as not on sale.
        amountView.setOnSale(selectedSku.getStock() != 0);

        // Built last, from the selected flags already present in the spec data.
        buildSpecViews(specList);
    }

    /**
     * 设置价格。
     */
    private void updatePrice() {
        // Fetched up front but only dereferenced for sale types other than 1, which therefore need
        // a non-null ext bean.
        final ExtBean extBean = selectedSku.getExtBean();

        // Type 1, or any type whose ext status is 0, shows the SKU's own price. Otherwise types 2,
        // 5 and 6 show the ext price, and types 3 and 4 show the SKU price. Any other type leaves
        // the previous text untouched.
        if (selectedSku.getSaleType().equals("1")) {
            specPriceText.setText("¥ " + selectedSku.getPrice());
        } else {
            if (extBean.getStatus().equals("0")) {
                specPriceText.setText("¥ " + selectedSku.getPrice());
            } else {

                if (selectedSku.getSaleType().equals("2")) {
                    specPriceText.setText("¥ " + extBean.getPrice());
                } else if (selectedSku.getSaleType().equals("5") || selectedSku.getSaleType().equals("6")) {
                    specPriceText.setText("¥ " + extBean.getPrice());
                } else if (selectedSku.getSaleType().equals("3") || selectedSku.getSaleType().equals("4")) {
                    specPriceText.setText("¥ " + selectedSku.getPrice());
                }
            }
        }
    }


    /**
     * 构建规格列表控件。
     *
     * @param specBeanList 规格列表
     */
    private void buildSpecViews(final List<SpecBean> specBeanList) {
        // Rebuilding starts from empty state so the per-row lists and flowLayouts keep one entry
        // per spec row at matching indexes.
        viewHolders.clear();
        flowLayouts.clear();
        selectedValues.clear();
        selectedIds.clear();
        specContainer.removeAllViews();
        for (int i = 0; i < specBeanList.size(); i++) {
            final SpecBean specBean = specBeanList.get(i);
            // An empty id keeps selectedIds aligned with the rows until a value is chosen.
            selectedIds.add("");
            final int specIndex = i;
            // Every row needs at least one value, since its first value is read unconditionally
            // below.
            List<SpecBean.ValueBean> valueBeans = specBean.getValue();
            // One entry per row, so the row indexes match: the row's first value stands in, not
            // selected, until the row's pre-selected value (or a click) takes its place.
            selectedValues.add(valueBeans.get(0));
            // If several values of a row carry a selected flag, the last one wins.
            for (int j = 0; j < valueBeans.size(); j++) {
                SpecBean.ValueBean valueBean = valueBeans.get(j);
                if (valueBean.isSelected()) {
                    selectedValues.set(i, valueBean);
                    selectedIds.set(i, valueBean.getId());
                }
            }
            View specView = inflater.inflate(R.layout.car_details_spec_ll_layout, null);
            TextView specTitle = (TextView) specView.findViewById(R.id.spec_title_tv);
            specView.findViewById(R.id.spec_rv);
            FlowLayout flowLayout = (FlowLayout) specView.findViewById(R.id.spec_flow);
            specTitle.setText(specBean.getLabel());
            for (int j = 0; j < valueBeans.size(); j++) {
                final SpecBean.ValueBean valueBean = valueBeans.get(j);
                // Inflated against the flow layout for its layout params but not attached, so it
                // can be styled before it is added below.
                final TextView text = (TextView) inflater.inflate(R.layout.car_spec_item_layout, flowLayout, false);
                text.setText(valueBean.getName());
                applyItemStyle(valueBean, text);
                final int position = j;
                // Each value gets its own listener holding its column and row, so a click knows
                // which bean to toggle.
                text.setOnClickListener(new SpecItemClickListener(this, position, specBeanList, specIndex));

                flowLayout.addView(text);
            }
            flowLayouts.add(flowLayout);
            specContainer.addView(specView);
        }
        //商品规格首次加载
        if (specList.size() == 1) {
            updateFirstSpecState();
        } else {

            for (int i = 0; i < selectedIds.size(); i++) {
                updateSpecState(i);
            }
        }

        // Logs every value at error level; it changes no state.
        for (int i = 0; i < specBeanList.size(); i++) {
            SpecBean specBean = specBeanList.get(i);
            List<SpecBean.ValueBean> valueBeans = specBean.getValue();
            for (int j = 0; j < valueBeans.size(); j++) {
                SpecBean.ValueBean valueBean = valueBeans.get(j);
                LogUtils.error("goods_details_pop", valueBean.toString());
            }
        }
    }

    /**
     * 更新第一行商品规格（颜色）状态。
     */
    private void updateFirstSpecState() {
        // A first-row value is enabled when at least one SKU's skuId, split on '-', contains its
        // id. For example, SKUs 11-21 and 12-22 enable values 11 and 12 and disable 13. With an
        // empty SKU list the flags are left as they were.
        List<SpecBean.ValueBean> valueList = specList.get(0).getValue();
        for (int i = 0; i < valueList.size(); i++) {
            SpecBean.ValueBean specValue = valueList.get(i);
            for (int j = 0; j < skuList.size(); j++) {
                SkuBean skuBean = skuList.get(j);
                if (Arrays.asList(skuBean.getSkuId().split("-")).contains(specValue.getId())) {
                    specValue.setEnable(true);
                    break;
                } else {
                    specValue.setEnable(false);
                }
            }
        }
        // Only row 0's views are restyled here.
        updateSpecItems(flowLayouts.get(0), specList.get(0));
    }

    /**
     * 更新尺寸列表。每次选中颜色或尺寸时，都需要重新更新列表。
     *
     * @param currentIndex 当前行规格，如选中的颜色
     */
    void updateSpecState(int currentIndex) {
        // One slot for each row up to this one, plus one for the candidate value of the next row.
        int combineOfItemCount = currentIndex + 2;
        // A row with nothing chosen is deselected, and every later row is disabled, before the
        // next row is re-evaluated.
        if ("".equals(selectedIds.get(currentIndex))) {
            resetSpecsFrom(currentIndex);
        }
        String[] combineOfIds = new String[combineOfItemCount];
        for (int i = 0; i < currentIndex + 1; i++) {
            combineOfIds[i] = selectedIds.get(i);
        }
        //如果是第一重规格
        if (currentIndex == 0) {
            // Row 0's flags depend only on which SKUs exist, so they are recomputed whenever row 0
            // is processed.
            updateFirstSpecState();
        }

        //如果不是最后一重规格
        if (currentIndex < specList.size() - 1) {
            // A value in the next row stays enabled only if some SKU contains all ids chosen so
            // far plus that value. For example, with 11 chosen in row 0 and SKUs 11-21 and 12-22,
            // value 21 is enabled and 22 disabled. Null slots are skipped, but the candidate slot
            // is always filled.
            List<SpecBean.ValueBean> rearSpecs = specList.get(currentIndex + 1).getValue();

            for (int i = 0; i < rearSpecs.size(); i++) {
                SpecBean.ValueBean rearSpecValue = rearSpecs.get(i);
                combineOfIds[currentIndex + 1] = rearSpecValue.getId();
                List<String> tempList = new ArrayList<>();
                for (int j = 0; j < combineOfIds.length; j++) {
                    String id = combineOfIds[j];
                    if (combineOfIds[j] != null) {
                        tempList.add(id);
                    }
                }
                LogUtils.error("goods_details_pop", tempList.toString());
                for (int j = 0; j < skuList.size(); j++) {
                    SkuBean skuBean = skuList.get(j);

                    String skuId = skuBean.getSkuId();
                    List<String> skuIds = Arrays.asList(skuId.split("-"));

                    if (skuIds.containsAll(tempList)) {
                        rearSpecValue.setEnable(true);
                        break;
                    } else {
                        rearSpecValue.setEnable(false);
                    }


                }
            }
        }
        // Only this row is restyled. The next row's new flags reach the screen when resetSpecsFrom
        // or the next updateSpecState call styles it.
        updateSpecItems(flowLayouts.get(currentIndex), specList.get(currentIndex));
    }

    /**
     * 重置指定父级之后的的尺寸列表。
     *
     * @param parentIndex
     */
    void resetSpecsFrom(int parentIndex) {
        // The row at parentIndex loses its selection but keeps its enable flags, and every later
        // row is disabled. Each touched view is restyled, which relies on each flow layout holding
        // one view per value in the same order.
        for (int i = 0; i < flowLayouts.size(); i++) {
            if (i == parentIndex) {
                List<SpecBean.ValueBean> childSpecs = specList.get(i).getValue();
                FlowLayout childFlowLayout = flowLayouts.get(i);
                for (int k = 0; k < childSpecs.size(); k++) {
                    SpecBean.ValueBean valueBean = childSpecs.get(k);
                    valueBean.setSelected(false);
                    TextView itemView = (TextView) childFlowLayout.getChildAt(k);
                    applyItemStyle(valueBean, itemView);
                }
            }
            if (i > parentIndex) {
                List<SpecBean.ValueBean> childSpecs = specList.get(i).getValue();
                FlowLayout childFlowLayout = flowLayouts.get(i);
                for (int k = 0; k < childSpecs.size(); k++) {
                    SpecBean.ValueBean valueBean = childSpecs.get(k);
                    valueBean.setEnable(false);
                    TextView itemView = (TextView) childFlowLayout.getChildAt(k);
                    applyItemStyle(valueBean, itemView);
                }
            }
        }
    }

    /**
     * 更新每一行的控件样式。
     *
     * @param flowLayout
     * @param specBean
     */
    private void updateSpecItems(FlowLayout flowLayout, SpecBean specBean) {
        // Child j is styled from value j, so the views must be in the value order used when they
        // were built.
        int childCount = flowLayout.getChildCount();
        for (int j = 0; j < childCount; j++) {
            TextView child = (TextView) flowLayout.getChildAt(j);
            applyItemStyle(specBean.getValue().get(j), child);
        }
    }

    /**
     * 设置控件样式
     *
     * @param valueBean
     * @param itemText
     */
    private void applyItemStyle(SpecBean.ValueBean valueBean, TextView itemText) {
        // A disabled item gets the disabled background and colour, and its view's selected state
        // is left as it was. An enabled item shows white text when selected and the main colour
        // otherwise.
        itemText.setEnabled(valueBean.isEnable());
        //如果为可用
        if (valueBean.isEnable()) {
            itemText.setSelected(valueBean.isSelected());
            itemText.setBackground(context.getResources().getDrawable(R.drawable.car_spec_item_text_selector));
            itemText.setTextColor(valueBean.isSelected() ? context.getResources().getColor(R.color.white) :
                    context.getResources().getColor(R.color.main_color));
        } else {
            itemText.setBackground(context.getResources().getDrawable(R.drawable.car_spec_item_noenable_bg));
            itemText.setTextColor(context.getResources().getColor(R.color.enable_color));
        }
    }


    /**
     * 根据选中的颜色和尺寸来查找符合条件的sku。
     *
     * @return
     */
    public SkuBean findSelectedSku() {
        // Returns null unless every row has a selected value and the ids, joined with '-' in row
        // order, exactly equal some SKU's skuId. For example, selected values 11 and 21 give
        // 11-21. This local variable shadows the field, which callers assign from the result.
        SkuBean selectedSku = null;
        StringBuilder sbSelectedIds = new StringBuilder();
        for (SpecBean.ValueBean value : selectedValues) {
            if (value.isSelected()) {
                sbSelectedIds.append(value.getId());
                sbSelectedIds.append("-");
            }
        }
        String strIds = "";
        if (!"".equals(sbSelectedIds.toString())) {
            sbSelectedIds.deleteCharAt(sbSelectedIds.length() - 1);
            strIds = sbSelectedIds.toString();
            // Unselected rows were skipped above, so a shorter join means some row is still open,
            // and the join is discarded.
            boolean isSame = strIds.split("-").length == selectedValues.size();
            if (!isSame) {
                strIds = "";
            }
        }

        for (int i = 0; i < skuList.size(); i++) {
            SkuBean sku = skuList.get(i);
            if (sku.getSkuId().equals(strIds)) {
                selectedSku = sku;
                break;
            }
        }
        return selectedSku;
    }

    public void setListener(GoodsDetailsListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.confirm_tv) {
            // Without a matched SKU or a listener, the first row with no chosen id is named in a
            // toast. If every row has an id, the click does nothing.
            if (selectedSku == null || listener == null) {
                for (int i = 0; i < selectedIds.size(); i++) {
                    if (TextUtils.isEmpty(selectedIds.get(i))) {
                        ToastUtils.showLong("请选择" + specList.get(i).getLabel());
                        return;
                    }
                }
            } else {
                String tag = (String) v.getTag();

                // The popup closes before the stock check, so a no-stock toast appears after it is
                // gone.
                dismiss();
                if (newGoodsTag.equals(tag)) {
                    //抢新品
                    String skuId = selectedSku.getId();
                    String chooseNum = amountView.getAmount() + "";
                } else {

                    // When the config flag equals 1, zero-stock SKUs may be confirmed; otherwise
                    // the stock must be non-zero. onSkuSelected is called before onConfirm.
                    boolean noTakeAway=App.getConfig().getTraditionZeroStockBuy()==1;
                    if (noTakeAway || selectedSku.getStock()!=0) {
                        listener.onSkuSelected(selectedSku);
                        listener.onConfirm(v);
                    } else {
                        ToastUtils.showLong("该商品无库存");
                    }

                }


            }
        } else if (id == R.id.out_view || id == R.id.close_pop_iv) {
            dismiss();
        }
    }

    @Override
    public void onSubtract() {
        if (selectedSku != null) {
            // The new number is read back from the view after it is set, so the SKU bean and the
            // listener get whatever the view holds.
            amountView.setAmount(amountView.getAmount() - 1);
            updatePrice();
            selectedSku.setNumber(amountView.getAmount());
            if (listener != null) {
                listener.onSkuSelected(selectedSku);
            }
        }
    }

    @Override
    public void onAdd() {
        if (selectedSku != null){
            // Mirrors onSubtract, adding one instead of removing one.
            amountView.setAmount(amountView.getAmount() + 1);
            updatePrice();
            selectedSku.setNumber(amountView.getAmount());
            if (listener != null) {
                listener.onSkuSelected(selectedSku);
            }
        }
    }

    /**
     * 描述：商品详情监听器。
     */
    public interface GoodsDetailsListener {
        /**
         * Called on quantity changes and before onConfirm, with the bean this popup holds as
         * selectedSku.
         */
        void onSkuSelected(SkuBean skuBean);

        /**
         * Receives the matched SKU's id from spec clicks that complete a combination.
         */
        void onSpecSelected(String skuId);

        /**
         * Gets the confirm view after the popup has been dismissed.
         */
        void onConfirm(View v);
    }

    public void setAllSkus(ArrayList<SkuBean> skus) {
        // Also stored for bindGoods, and setSku must come first. The amount shows the number of
        // the entry whose id matches; with several matches the last one wins, and with none the
        // amount is unchanged.
        allSkus = skus;
        for (int i = 0; i < skus.size(); i++) {
            SkuBean skuBean = skus.get(i);
            if (skuBean.getId().equals(selectedSku.getId())) {
                amountView.setAmount(skuBean.getNumber());
            }
        }
    }

    public void resetAmount() {
        // Shows zero without touching any SKU bean's number.
        amountView.setAmount(0);
    }
}
