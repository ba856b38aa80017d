/*
 * Runs a bottom popup where the buyer picks one value per spec row, sets a quantity and confirms
 * through SpecSelectListener. Callers call setSelectedSku, may call setCachedSkus, then call
 * bindData and show; bindData reads selectedSku and the views found in initContent, so it must
 * come after both. Enable and selected flags are stored on the spec value objects themselves. A
 * value is enabled when some SKU id, split at "-", contains it along with the ids chosen in
 * earlier rows. SpecItemClickListener edits selectedSpecIds and selectedValues directly, then asks
 * this dialog to recompute the flags and the matching SKU.
 */
package com.calverex.goodsmodule.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calverex.common.base.BaseListAdapter;
import com.calverex.common.base.BasePopupWindow;
import com.calverex.common.bean.ExtBean;
import com.calverex.common.bean.GoodsDetailsBean;
import com.calverex.common.bean.SkuBean;
import com.calverex.common.bean.SpecBean;
import com.calverex.common.util.DisplayUtils;
import com.calverex.common.util.ImageLoader;
import com.calverex.common.util.LogUtils;
import com.calverex.common.util.ToastUtils;
import com.calverex.common.widget.AmmountView;
import com.calverex.common.widget.FlowLayout;
import com.calverex.goodsmodule.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class GoodsSpecDialog extends BasePopupWindow implements View.OnClickListener, AmmountView.AmmountChangeListener {
    /**
     * The SKU the buttons act on; it becomes null when a tap leaves no complete combination, and
     * the confirm and amount handlers check for that.
     */
    SkuBean selectedSku;
    AmmountView ammountView;
    /**
     * Value objects flagged selected at render time, replaced by row index when the user taps;
     * findSelectedSku joins the ids of those still selected.
     */
    List<SpecBean.ValueBean> selectedValues = new ArrayList<>();
    /**
     * One entry per spec row, in row order; an empty string marks a row with no choice, and the
     * confirm handler names such a row by its label.
     */
    List<String> selectedSpecIds = new ArrayList<>();
    SpecSelectListener listener;
    private TextView confirmTv;
    private GoodsDetailsBean goodsDetails;
    private ImageView specImage;
    private TextView specPrice;
    private TextView countTv;
    private LinearLayout specContainer;
    private List<BaseListAdapter> itemViews = new ArrayList<>();
    /**
     * One flow layout per spec row, in specList order, where child j is the view for value j;
     * updateSpecItems and resetSpecsFrom rely on that pairing.
     */
    private List<FlowLayout> flowLayouts = new ArrayList<>();
    private List<SkuBean> skuList;
    private List<SpecBean> specList;
    private TextView specName;
    private ImageView closeIv;
    private TextView sinceTv;
    private LinearLayout rootView;
    private ScrollView specScroll;
    private LinearLayout newsGoodsLayout;
    private TextView newsGoodsTv;
    /**
     * syncSelectedSku uses this list to swap selectedSku for the cached object with the same id,
     * so a number stored there carries into the dialog.
     */
    private ArrayList<SkuBean> cachedSkus;

    private String[] specIdArray;
    /**
     * Set as the confirm button's tag in new-goods or presale mode; onClick compares the tag with
     * it to call onGoodsConfirmed instead of onSkuConfirmed.
     */
    private String newsGoodsTag="NEWSGOODS";
    private String normalTag="normal";

    public GoodsSpecDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.goods_details_dialog_layout;
    }

    @Override
    protected void initContent(View view) {
        DisplayUtils.getScreenHeight(context);
        view.findViewById(R.id.out_view).setOnClickListener(this);
        specImage = view.findViewById(R.id.commodity_details_spec_iv);
        specImage.setOnClickListener(this);
        specName = view.findViewById(R.id.commodity_details_spec_name);
        specPrice = view.findViewById(R.id.commodity_details_spec_price);
        countTv = view.findViewById(R.id.count_tv);
        specContainer = view.findViewById(R.id.commodity_details_spec_ll);
        ammountView = view.findViewById(R.id.commodity_details_ammount);
        ammountView.setAmmountClickListener(this);
        confirmTv = view.findViewById(R.id.confirm_tv);
        confirmTv.setOnClickListener(this);
        closeIv = view.findViewById(R.id.close_pop_iv);
        closeIv.setOnClickListener(this);
        rootView = view.findViewById(R.id.commodity_details_root_view);
        specScroll = view.findViewById(R.id.spec_sc);
        newsGoodsLayout = view.findViewById(R.id.news_goods_ll);
        newsGoodsTv = view.findViewById(R.id.news_goods_tv);
        sinceTv = view.findViewById(R.id.tv_since);

        popupWindow.setAnimationStyle(R.style.popupUpAndDownAnim);
    }

    /**
     * Dims the background first, then anchors the popup at the bottom of the window that holds the
     * given view.
     */
    public void show(View view) {
        dimBackground();
        if (popupWindow != null) {
            popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }
    }

    public void setSelectedSku(SkuBean skuBean) {
        selectedSku = skuBean;
    }

    /**
     * Needs a non-null selectedSku and specList. syncSelectedSku runs before the sale mode, image,
     * price and stock are read, so all of them come from the cached SKU when one matches;
     * renderSpecs then rebuilds every spec row from scratch.
     */
    public void bindData(GoodsDetailsBean goodsDetailsBean, List<SkuBean> skuList, List<SpecBean> specList) {
        this.goodsDetails = goodsDetailsBean;
        this.skuList = skuList;
        this.specList = specList;
        specIdArray = new String[specList.size()];

        //设置库存
        ammountView.setMin(selectedSku.getMin());
        ammountView.setMax(selectedSku.getMax());
        ammountView.setGoodsStorage(selectedSku.getStock());


        // The colour span starts at index 4, just after the four-character label, so only the
        // number is coloured; a minimum of 10 colours characters 4 and 5.
        SpannableStringBuilder style=new SpannableStringBuilder("起订量："+selectedSku.getMin());
        style.setSpan(new ForegroundColorSpan(context.getResources().
                        getColor(R.color.del)),4,style.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        sinceTv.setText(style);

        syncSelectedSku();

        //设置销售模式
        updateSaleMode(specList);
        ImageLoader.getInstance().loadRoundImage(selectedSku.getImg() + "!160px", specImage);

        specName.setText(goodsDetailsBean.getTitle());

        updatePrice();
        countTv.setText("库存:" + selectedSku.getStock());
        renderSpecs(specList);

        //加入购物车按钮是否可用
        if(selectedSku.getMin()>selectedSku.getStock()){
            // Only the background changes here: a minimum of 5 with stock 3 gets the enable_color
            // background, and otherwise the selector drawable applies.
            confirmTv.setBackgroundColor(context.getResources().
                    getColor(R.color.enable_color));
        }else{
            confirmTv.setBackground(context.getResources().
                    getDrawable(R.drawable.btn_selector));
        }

        //起订量是否显示
        if(selectedSku.getMin() ==0){
            // The minimum-order line is hidden when the minimum is 0.
            sinceTv.setVisibility(View.GONE);
        }else{
            sinceTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置销售模式：包括：商品数量，销售类型是普通销售还是新品禁售或者预售
     */
    private void updateSaleMode(List<SpecBean> specList) {
        //新品和预售隐藏规格
        if (selectedSku.getSaleType().equals("3") || selectedSku.getSaleType().equals("4")) {
            // Sale types "3" and "4" with an ext status other than "0" replace the spec rows with
            // a single label and tag confirm as new goods; every other case shows the rows with
            // the normal tag.
            if (!selectedSku.getExtBean().getStatus().equals("0")) {
                newsGoodsLayout.setVisibility(View.VISIBLE);
                specScroll.setVisibility(View.GONE);
                confirmTv.setTag(newsGoodsTag);
                newsGoodsTv.setText(selectedSku.getSpec());
                // The label starts as the SKU's spec text and is overwritten by the name of any
                // value whose id equals the SKU id; the last match wins.
                for (int i = 0; i < specList.size(); i++) {
                    List<SpecBean.ValueBean> value = specList.get(i).getValue();
                    for (int j = 0; j < value.size(); j++) {
                        SpecBean.ValueBean valueBean = value.get(j);
                        if (selectedSku.getSkuId().equals(valueBean.getId())) {
                            newsGoodsTv.setText(valueBean.getName());
                        }
                    }
                }
            } else {
                newsGoodsLayout.setVisibility(View.GONE);
                specScroll.setVisibility(View.VISIBLE);
                confirmTv.setTag(normalTag);
            }
        } else {
            newsGoodsLayout.setVisibility(View.GONE);
            specScroll.setVisibility(View.VISIBLE);
            confirmTv.setTag(normalTag);
        }
        //设置库存
        if (selectedSku.getNumber() == 0) {
            // A number of 0 means no quantity has been set. The amount view shows the minimum, but
            // the SKU keeps 0 unless stock covers it; for example, a minimum of 5 with stock 3
            // leaves 0, and confirm then reports low stock.
            if (selectedSku.getMin() <= selectedSku.getStock()) {
                selectedSku.setNumber(selectedSku.getMin());
            }
            ammountView.setAmount(selectedSku.getMin());
        } else {
            ammountView.setAmount(selectedSku.getNumber());
        }
    }

    /**
     * 计算或者转换获取到的sku
     */
    private void syncSelectedSku() {
       // Matches on getId and stops at the first hit; without a cached list, selectedSku stays as
       // it was set.
       if(cachedSkus!=null){
           for(int i=0;i<cachedSkus.size();i++){
               SkuBean bean = cachedSkus.get(i);
               if(bean.getId().equals(selectedSku.getId())){
                   selectedSku=bean;
                   break;
               }
           }
       }
    }


    /**
     * 根据销售类型和活动状态更新价格显示
     */
    private void updatePrice() {
        // Type "1" shows the base price. For other types, an ext status of "0" also shows the base
        // price. Any other status shows the ext price for types "2", "5" and "6", the base price
        // for "3" and "4", and leaves the text unchanged for any other type.
        ExtBean bean=selectedSku.getExtBean();
        if(selectedSku.getSaleType().equals("1")){
            specPrice.setText("¥ " + selectedSku.getPrice());
        }else{
            if (bean.getStatus().equals("0")) {
                specPrice.setText("¥ " + selectedSku.getPrice());
            } else {
                if (selectedSku.getSaleType().equals("2")) {
                    specPrice.setText("¥ " + bean.getPrice());
                } else if (selectedSku.getSaleType().equals("5")
                        || selectedSku.getSaleType().equals("6")) {
                    specPrice.setText("¥ " + bean.getPrice());
                } else if (selectedSku.getSaleType().equals("3")
                        || selectedSku.getSaleType().equals("4")) {
                    specPrice.setText("¥ " + selectedSku.getPrice());
                }
            }
        }
    }

    /**
     * Clears every per-row list and the container's views before rebuilding, so calling bindData
     * again does not stack rows.
     */
    private void renderSpecs(List<SpecBean> specList) {
        itemViews.clear();
        flowLayouts.clear();
        selectedValues.clear();
        selectedSpecIds.clear();
        specContainer.removeAllViews();
        for (int i = 0; i < specList.size(); i++) {
            SpecBean spec = specList.get(i);
            // The placeholder gives row i a slot before its values are scanned, so set(i, ...) has
            // an index to write to; if several values are flagged, the last one's id wins.
            selectedSpecIds.add("");
            List<SpecBean.ValueBean> value = spec.getValue();

            for (int j = 0; j < value.size(); j++) {
                SpecBean.ValueBean bean = value.get(j);
                if (bean.isSelected()) {
                    selectedValues.add(bean);
                    selectedSpecIds.set(i, bean.getId());
                }
            }
            View inflate = inflater.inflate(R.layout.commodity_details_spec_ll_layout, null);
            TextView specTitleTv = inflate.findViewById(R.id.spec_title_tv);
            inflate.findViewById(R.id.spec_rv);
            FlowLayout flowLayout = inflate.findViewById(R.id.spec_flow);
            specTitleTv.setText(spec.getLabel());

            for (int j = 0; j < value.size(); j++) {
                SpecBean.ValueBean bean = value.get(j);
                TextView textView = (TextView) inflater.inflate(R.layout.goods_spec_item_layout, flowLayout, false);
                textView.setText(bean.getName());
                styleSpecItem(bean, textView);
                textView.setOnClickListener(new SpecItemClickListener(this, j, specList, i));
                flowLayout.addView(textView);
            }
            flowLayouts.add(flowLayout);
            specContainer.addView(inflate);
        }


        // With one row, each value is enabled if any SKU has it. With several rows, each row is
        // recomputed in order, so row i+1's flags are set before row i+1 is styled.
        if(this.specList.size()==1){
            updateFirstSpecEnable();
        }else{
            for (int i = 0; i < selectedSpecIds.size(); i++) {
                updateSpecEnable(i);
            }
        }

        for (int i = 0; i < specList.size(); i++) {
            SpecBean specBean = specList.get(i);
            for (int j = 0; j < specBean.getValue().size(); j++) {
                SpecBean.ValueBean valueBean = specBean.getValue().get(j);
                LogUtils.error("goods_details_pop", valueBean.toString());
            }

        }
    }

    /**
     * 更新第一个规格各选项的使能：存在包含该选项的sku才可选
     */
    private void updateFirstSpecEnable() {
        // Needs at least one spec row; with an empty skuList the loop leaves every flag as it was.
        SpecBean specBean = specList.get(0);
        List<SpecBean.ValueBean> valueBeans = specBean.getValue();

        for(int i=0;i<valueBeans.size();i++){
            SpecBean.ValueBean valueBean = valueBeans.get(i);
            for(int j=0;j<skuList.size();j++){
                SkuBean bean = skuList.get(j);
                // The SKU id is split at "-" so only a whole value id matches. The flag is set
                // false on every miss and true only on the first hit.
                if(Arrays.asList(bean.getSkuId().split("-")).contains(valueBean.getId())){
                    valueBean.setEnable(true);
                    break;
                }else{
                    valueBean.setEnable(false);
                }
            }
        }
        FlowLayout flowLayout = flowLayouts.get(0);
        updateSpecItems(flowLayout,specBean);
    }

    /**
     * 根据前面已选的规格，更新下一个规格各选项是否有对应的sku
     */
    void updateSpecEnable(int changeIndex) {
        // The key holds the ids chosen in rows 0 to changeIndex plus one candidate slot. For
        // example, with choices ["11",""], changeIndex 0 builds ["11", v] for each value v of row
        // 1, and v is enabled only if some SKU id such as "11-21" contains both.
        int nextSpecIndex = changeIndex + 1;
        // An empty choice first deselects this row's values and disables every later row.
        if("".equals(selectedSpecIds.get(changeIndex))){
            resetSpecsFrom(changeIndex);
        }
        String[] specIdList=new String[nextSpecIndex+1];
        for (int i = 0; i <= changeIndex; i++) {
            specIdList[i] = selectedSpecIds.get(i);
        }

        // Row 0 is also checked again against all SKUs, because it has no earlier rows to narrow
        // it.
        if(changeIndex==0){
            updateFirstSpecEnable();
        }
        if (changeIndex < specList.size() - 1) {
            List<SpecBean.ValueBean> valueBeans = specList.get(nextSpecIndex).getValue();
            for (int i = 0; i < valueBeans.size(); i++) {
                SpecBean.ValueBean valueBean = valueBeans.get(i);
                specIdList[nextSpecIndex] = valueBean.getId();
                List<String> specIds=new ArrayList<>();
                for(int j=0;j<specIdList.length;j++){
                    if(specIdList[j]!=null) {
                        specIds.add(specIdList[j]);
                    }
                }

                LogUtils.error("goods_details_pop",specIds.toString());
                for (int j = 0; j < skuList.size(); j++) {
                    if (Arrays.asList(skuList.get(j).getSkuId().split("-"))
                            .containsAll(specIds)) {
                        valueBean.setEnable(true);
                        break;
                    }else{
                        valueBean.setEnable(false);
                    }
                }

            }
        }

        // Only this row's views are restyled. The next row's new flags reach the screen when that
        // row is styled, for example by resetSpecsFrom(changeIndex + 1) after a tap.
        FlowLayout flowLayout = flowLayouts.get(changeIndex);
        SpecBean spec = specList.get(changeIndex);
        updateSpecItems(flowLayout, spec);
    }

    /**
     * Row changeIndex loses its selections but keeps its enable flags, so flags just computed for
     * it stay visible; every later row is disabled. An index past the last row changes nothing.
     */
    void resetSpecsFrom(int changeIndex) {
        for(int i=0;i<flowLayouts.size();i++){
            if(i==changeIndex){
                List<SpecBean.ValueBean> valueBeans = specList.get(i).getValue();
                FlowLayout flowLayout = flowLayouts.get(i);
                for(int j=0;j<valueBeans.size();j++){
                    SpecBean.ValueBean valueBean = valueBeans.get(j);
                    valueBean.setSelected(false);
                    TextView textView = (TextView) flowLayout.getChildAt(j);
                    styleSpecItem(valueBean, textView);
                }
            }

            if(i>changeIndex){
                List<SpecBean.ValueBean> valueBeans = specList.get(i).getValue();
                FlowLayout flowLayout = flowLayouts.get(i);
                for(int j=0;j<valueBeans.size();j++){
                    SpecBean.ValueBean valueBean = valueBeans.get(j);
                    valueBean.setEnable(false);
                    TextView textView = (TextView) flowLayout.getChildAt(j);
                    styleSpecItem(valueBean, textView);
                }
            }
        }
    }

    /**
     * Pairs child i with value i, so the row's value list must be at least as long as its child
     * count.
     */
    private void updateSpecItems(FlowLayout flowLayout, SpecBean spec) {

        for (int i = 0; i < flowLayout.getChildCount(); i++) {
            TextView textView = (TextView) flowLayout.getChildAt(i);
            SpecBean.ValueBean valueBean = spec.getValue().get(i);
            styleSpecItem(valueBean, textView);
        }
    }

    /**
     * 根据使能设计样式
     */
    private void styleSpecItem(SpecBean.ValueBean valueBean, TextView textView) {
        // Disabled items skip setSelected, so the view keeps whatever selected state it had.
        // Enabled items show white text when selected and the main colour otherwise.
        textView.setEnabled(valueBean.isEnable());
        if (valueBean.isEnable()) {
            textView.setSelected(valueBean.isSelected());
            textView.setBackground(context.getResources().getDrawable(R.drawable.goods_spec_item_text_selector));
            textView.setTextColor(valueBean.isSelected()
                    ? context.getResources().getColor(R.color.white) : context.getResources().getColor(R.color.main_color));
        } else {
            textView.setBackground(context.getResources().getDrawable(R.drawable.goods_spec_item_noenable_bg));
            textView.setTextColor(context.getResources().getColor(R.color.enable_color));
        }
    }

    /**
     * Joins the ids of still-selected values with "-" in selectedValues order and returns the SKU
     * whose id equals that key exactly, so the list order must match the order of ids inside SKU
     * ids. For example, "11" and "21" selected in a two-entry list give "11-21". If only one is
     * selected, the counts differ and the key falls back to the empty string. Returns null when no
     * SKU id matches.
     */
    public SkuBean findSelectedSku() {
        //先得出sku
        StringBuilder skuId = new StringBuilder();
        for (SpecBean.ValueBean valueBean : selectedValues) {
            if (valueBean.isSelected()) {
                skuId.append(valueBean.getId()).append("-");
            }
        }
        String skuIdStr = "";
        if (!"".equals(skuId.toString())) {
            skuId.deleteCharAt(skuId.length() - 1);
            skuIdStr = skuId.toString();
            String[] split = skuIdStr.split("-");
            boolean isMatch=split.length==selectedValues.size();
            if(!isMatch){
                skuIdStr="";
            }
        }
        for (int i = 0; i < skuList.size(); i++) {
            SkuBean skuBean = skuList.get(i);
            if (skuBean.getSkuId().equals(skuIdStr)) {
                return skuBean;
            }
        }
        return null;
    }

    public void setSpecSelectListener(SpecSelectListener listener){
        this.listener=listener;
    }

    @Override
    public void onClick(View v) {
        // When there is no SKU or no listener, confirm shows the label of the first row without a
        // choice; if every row has one, it does nothing.
        int id = v.getId();
        if (id == R.id.confirm_tv) {
            if(selectedSku==null || listener==null){
                for(int i=0;i<selectedSpecIds.size();i++){
                    if(TextUtils.isEmpty(selectedSpecIds.get(i))) {
                        ToastUtils.showLong("请选择" + specList.get(i).getLabel());
                        return;
                    }
                }
                return;
            }
            if(selectedSku.getNumber()==0){
                ToastUtils.showLong("该商品库存不足");
            }else{
                // The tag is read before dismiss. New-goods mode reports the SKU id and the amount
                // as strings; the normal path reports the SKU and then calls onCartUpdated, in
                // that order.
                String tag = (String) v.getTag();
                dismiss();
                if(newsGoodsTag.equals(tag)){
                    listener.onGoodsConfirmed(selectedSku.getId(),ammountView.getAmount() + "");
                }else{
                    listener.onSkuConfirmed(selectedSku);
                    listener.onCartUpdated();
                }

            }
        } else if (id == R.id.out_view || id == R.id.close_pop_iv) {
            dismiss();
        }
    }

    @Override
    public void onSubtract() {
        // The SKU's number is read back from the view after setting it, not taken from the
        // computed value.
        if(selectedSku!=null){
            ammountView.setAmount(ammountView.getAmount() - 1);
            updatePrice();
            selectedSku.setNumber(ammountView.getAmount());
        }
    }

    @Override
    public void onAdd() {
        if(selectedSku!=null) {
            ammountView.setAmount(ammountView.getAmount() + 1);
            updatePrice();
            selectedSku.setNumber(ammountView.getAmount());
        }
    }

    /**
     * Needs selectedSku and a non-null list. Every entry with the selected id sets the amount, so
     * the last match wins, and the list is kept for syncSelectedSku in the next bindData.
     */
    public void setCachedSkus(ArrayList<SkuBean> skuList) {
        this.cachedSkus=skuList;
        for(int i=0;i<skuList.size();i++){
            SkuBean bean = skuList.get(i);
            if(bean.getId().equals(selectedSku.getId())){
                ammountView.setAmount(bean.getNumber());
            }
        }
    }

    public void resetAmount() {
        ammountView.setAmount(0);
    }


    /**
     * onSkuIdSelected fires from SpecItemClickListener when a tap resolves to an SKU; the other
     * three fire from the confirm button.
     */
    public interface SpecSelectListener{
        void onSkuIdSelected(String id);
        void onSkuConfirmed(SkuBean sku);
        void onGoodsConfirmed(String id, String count);
        void onCartUpdated();
    }
}
