/*
 * Bottom popup listing the chosen SKUs with their unit count, charged total and saving. setSkuList
 * hands the list to the SkuPopupAdapter and recomputes. The adapter is given this window as its
 * change listener, so its onDataChanged calls land here too. onDataChanged reprices every line and
 * refreshes the footer and the confirm button. initContent must run before setSkuList or
 * onDataChanged, since it creates the adapter and text views they use.
 */
package com.calverex.goodsmodule.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calverex.common.base.BasePopupWindow;
import com.calverex.common.bean.ClearBean;
import com.calverex.common.bean.FlashSaleBean;
import com.calverex.common.bean.SkuBean;
import com.calverex.common.util.ArithUtils;
import com.calverex.common.util.DisplayUtils;
import com.calverex.common.util.JsonUtils;
import com.calverex.common.widget.SwipeItemLayout;
import com.calverex.goodsmodule.R;
import com.calverex.goodsmodule.adapter.SkuPopupAdapter;

import java.util.ArrayList;

public final class SkuPopupWindow extends BasePopupWindow implements View.OnClickListener, SkuPopupAdapter.OnDataChangedListener {

    private ImageView closeIcon;
    private TextView confirmText;

    private RecyclerView recyclerView;
    private RelativeLayout commodityTopLayout;
    private TextView totalPriceText;
    private TextView totalCountText;
    private TextView discountText;

    private SkuPopupAdapter skuAdapter;
    private OnCartConfirmListener confirmListener;

    /**
     * Starts empty so onDataChanged works before any list is set; setSkuList replaces the
     * reference.
     */
    private ArrayList<SkuBean> skuList = new ArrayList<>();

    public SkuPopupWindow(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.goods_list_pop_layout;
    }

    @Override
    protected void initContent(View root) {
        DisplayUtils.getScreenHeight(context);

        root.findViewById(R.id.out_view).setOnClickListener(this);
        commodityTopLayout = (RelativeLayout) root.findViewById(R.id.commodity_list_top_rl);
        totalPriceText = (TextView) root.findViewById(R.id.total_price_tv);
        totalCountText = (TextView) root.findViewById(R.id.total_count_tv);
        discountText = (TextView) root.findViewById(R.id.discount_tv);
        recyclerView = (RecyclerView) root.findViewById(R.id.commodity_list_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addOnItemTouchListener(new SwipeItemLayout.SwipeTouchListener(context));
        skuAdapter = new SkuPopupAdapter(context);
        // Registering this window routes the adapter's data-change callbacks to onDataChanged
        // below, which recomputes the totals.
        skuAdapter.setChangeListener(this);
        recyclerView.setAdapter(skuAdapter);
        closeIcon = (ImageView) root.findViewById(R.id.close_pop_iv);
        closeIcon.setOnClickListener(this);
        confirmText = (TextView) root.findViewById(R.id.confirm_tv);
        confirmText.setOnClickListener(this);

        popupWindow.setAnimationStyle(R.style.popupUpAndDownAnim);
    }

    public void setSkuList(ArrayList<SkuBean> skuList) {
        // onDataChanged reads this field, not the adapter, so the totals follow the list last
        // passed here.
        this.skuList = skuList;
        skuAdapter.setItems(this.skuList);
        onDataChanged();
    }

    public void show(View view) {
        if (popupWindow != null) {
            dimBackground();
            // Anchored at the bottom of the window that holds view, with no offset, after
            // dimBackground; nothing shows if the base class has no popupWindow.
            popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.close_pop_iv || id == R.id.out_view) {
            dismiss();
        } else if (id == R.id.confirm_tv) {
            // Confirm only notifies, and the popup stays open unless the listener dismisses it.
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
        }
    }

    @Override
    public void onDataChanged() {
        // total is the charged sum using sale prices, tTotal the list-price sum, and count the
        // number of units.
        double total = 0;
        int count = 0;
        double tTotal = 0;
        for (int i = 0; i < skuList.size(); i++) {
            SkuBean skuBean = skuList.get(i);
            count += skuBean.getNumber();
            // tTotal always uses the list price, so it is the baseline the saving is measured
            // against.
            tTotal = ArithUtils.add(tTotal, ArithUtils.multiplyStrings(skuBean.getPrice(), skuBean.getNumber() + ""));
            // 限时特卖
            if (skuBean.getSaleType().equals("5") || skuBean.getSaleType().equals("6")) {
                // Types "5" and "6" carry a FlashSaleBean in ext, whose start, current and end
                // times must be numeric strings, or Long.valueOf throws NumberFormatException.
                FlashSaleBean temp = JsonUtils.fromJson(skuBean.getExt(), FlashSaleBean.class);
                long startAt = Long.valueOf(temp.getStartAt());
                long currentAt = Long.valueOf(temp.getTime());
                long endAt = Long.valueOf(temp.getEndAt());
                // The flash price applies only while the sale runs, that is when startAt is
                // earlier than the current time the server sent and the end is still ahead.
                // Otherwise the normal price is charged.
                if (startAt < currentAt && currentAt < endAt) {
                    // Unit prices are rounded to two decimals before multiplying; 3 units at a
                    // sale price of 9.99, for example, add 29.97.
                    double roundPrice = ArithUtils.roundTwoDecimals(temp.getPrice());
                    total = ArithUtils.add(total, skuBean.getNumber() * roundPrice);
                } else {
                    // Outside the window, for example when currentAt equals startAt or endAt, the
                    // line is charged the list price and adds nothing to the saving.
                    double roundPrice = ArithUtils.roundTwoDecimals(skuBean.getPrice());
                    total = ArithUtils.add(total, skuBean.getNumber() * roundPrice);
                }
            } else if (skuBean.getSaleType().equals("2")) {
                // Type "2" always takes the ClearBean price from ext, with no time check.
                ClearBean temp = JsonUtils.fromJson(skuBean.getExt(), ClearBean.class);
                double roundPrice = ArithUtils.roundTwoDecimals(temp.getPrice());
                total = ArithUtils.add(total, skuBean.getNumber() * roundPrice);
            } else {
                double roundPrice = ArithUtils.roundTwoDecimals(skuBean.getPrice());
                total = ArithUtils.add(total, skuBean.getNumber() * roundPrice);
            }
        }
        totalCountText.setText("共" + count + "件");
        totalPriceText.setText("¥ " + ArithUtils.formatTwoDecimals(total));
        // Worked case: 2 units listed at 10.00 under type "2" with a ClearBean price of 7.50 give
        // tTotal 20, total 15 and a saving of 5.00.
        double disc = ArithUtils.subtract(tTotal, total);
        discountText.setText("已省 ¥" + ArithUtils.formatTwoDecimals(disc));
        // An empty list makes confirm unclickable and paints it with enable_color; a non-empty
        // list restores the btn_selector background.
        if (skuList.size() <= 0) {
            confirmText.setClickable(false);
            confirmText.setBackgroundColor(context.getResources().getColor(R.color.enable_color));
        } else {
            confirmText.setClickable(true);
            confirmText.setBackground(context.getResources().getDrawable(R.drawable.btn_selector));
        }
        // The adapter is redrawn after each recompute, including the one triggered by setSkuList.
        skuAdapter.notifyDataSetChanged();
    }

    /**
     * Sets the adapter's secondary data-change listener, told of every amount change.
     */
    public void setChangeListener(SkuPopupAdapter.OnDataChangedListener callback) {
        skuAdapter.setSecondaryChangeListener(callback);
    }

    /**
     * Sets the listener called when confirm is tapped.
     */
    public void setCartConfirmListener(OnCartConfirmListener callback) {
        confirmListener = callback;
    }

    public interface OnCartConfirmListener {
        void onConfirm();
    }
}
