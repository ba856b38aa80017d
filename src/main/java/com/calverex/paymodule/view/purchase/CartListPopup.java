/*
 * Shows a bottom popup listing the cart's SKUs with the item count, the amount to pay and the
 * amount saved. The popup registers itself as the SkuAdapter's change listener, so onChanged
 * recomputes the totals and refreshes the list when the adapter reports a change, after setSkuList
 * and on each show. Clicks on the close icon or the outer area dismiss it. The confirm button
 * forwards to the CartListener and is made unclickable while the list is empty. setSkuList relies
 * on the adapter created in initContent.
 */
package com.calverex.paymodule.view.purchase;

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
import com.calverex.paymodule.R;
import com.calverex.paymodule.adapter.SkuAdapter;

import java.util.ArrayList;

/**
 * 购物车列表弹出页。
 */

public final class CartListPopup extends BasePopupWindow implements View.OnClickListener, SkuAdapter.OnChangeListener {

    private TextView totalPriceText;
    private TextView totalCountText;
    private TextView discountText;
    private TextView confirmText;
    private RecyclerView listView;
    private SkuAdapter adapter;
    /**
     * Starts empty so onChanged can run before any list is set. setSkuList replaces it with the
     * caller's own list, so later edits by the caller show up at the next recompute.
     */
    private ArrayList<SkuBean> skuList = new ArrayList<>();
    /**
     * Receives confirm clicks; it is set through setDismissCallback.
     */
    private CartListener listener;
    private RelativeLayout topLayout;
    private ImageView closeImage;

    public CartListPopup(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.car_list_pop_layout;
    }

    @Override
    protected void initContent(View root) {
        DisplayUtils.getScreenHeight(context);
        root.findViewById(R.id.out_view).setOnClickListener(this);
        topLayout = (RelativeLayout) root.findViewById(R.id.commodity_list_top_rl);
        totalPriceText = (TextView) root.findViewById(R.id.total_price_tv);
        totalCountText = (TextView) root.findViewById(R.id.total_count_tv);
        discountText = (TextView) root.findViewById(R.id.discount_tv);
        listView = (RecyclerView) root.findViewById(R.id.commodity_list_rv);
        listView.setLayoutManager(new LinearLayoutManager(context));
        // Row touches go through SwipeItemLayout's touch listener so swipeable rows can react to
        // them.
        listView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(context));
        adapter = new SkuAdapter(context);
        // Registering this popup means changes the adapter reports land in onChanged and redraw
        // the totals.
        adapter.setChangeListener(this);
        listView.setAdapter(adapter);
        closeImage = (ImageView) root.findViewById(R.id.close_pop_iv);
        closeImage.setOnClickListener(this);
        confirmText = (TextView) root.findViewById(R.id.confirm_tv);
        confirmText.setOnClickListener(this);
        popupWindow.setAnimationStyle(R.style.popupUpAndDownAnim);
    }

    public void setSkuList(ArrayList<SkuBean> skuList) {
        this.skuList = skuList;
        adapter.setItems(this.skuList);
        // Recomputes at once so the totals match the new list even before the popup is shown.
        onChanged();
    }

    public void show(View parent) {
        dimBackground();
        if (popupWindow != null) {
            popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            // Recalculates after showing, so the totals reflect any change to the list since the
            // last recompute.
            onChanged();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The outer area and the close icon both just dismiss.
        if (id == R.id.close_pop_iv || id == R.id.out_view) {
            dismiss();
        } else if (id == R.id.confirm_tv) {
            if (listener != null) {
                listener.onConfirm();
            }
        }
    }

    @Override
    public void onChanged() {

        int count = 0;
        double total = 0;


        // Subtotal at each bean's own price, computed by string multiplication; it is used only
        // for the saved amount.
        double tempAllPrice = 0;
        for (int i = 0; i < skuList.size(); i++) {
            SkuBean bean = skuList.get(i);

            count += bean.getNumber();
            tempAllPrice = ArithUtils.add3(tempAllPrice, ArithUtils.multiplyStrings(bean.getPrice(), bean.getNumber() + ""));
            // Sale types 5 and 6 take their price from the flash-sale data parsed out of the ext
            // JSON, but only when its startAt is numerically below its time. Otherwise the bean's
            // own price is used.
            if (bean.getSaleType().equals("5") || bean.getSaleType().equals("6")) {
                FlashSaleBean flashSaleBean = (FlashSaleBean) JsonUtils.fromJson(bean.getExt(), FlashSaleBean.class);
                if (Long.valueOf(flashSaleBean.getStartAt()) < Long.valueOf(flashSaleBean.getTime())) {
                    double price2 = ArithUtils.roundTwoDecimals(flashSaleBean.getPrice());
                    total = ArithUtils.add3(total, bean.getNumber() * price2);
                } else {
                    double price2 = ArithUtils.roundTwoDecimals(bean.getPrice());
                    total = ArithUtils.add3(total, bean.getNumber() * price2);
                }
            } else {
                // Sale type 2 takes its price from the clearance data in ext, and every other type
                // uses the bean's price. Each unit price is rounded to two decimals before it is
                // multiplied by the count.
                if (bean.getSaleType().equals("2")) {
                    ClearBean clearBean = (ClearBean) JsonUtils.fromJson(bean.getExt(), ClearBean.class);
                    double price1 = ArithUtils.roundTwoDecimals(clearBean.getPrice());
                    total = ArithUtils.add3(total, bean.getNumber() * price1);
                } else {
                    double price1 = ArithUtils.roundTwoDecimals(bean.getPrice());
                    total = ArithUtils.add3(total, bean.getNumber() * price1);
                }
            }
        }

        totalCountText.setText("共" + count + "件");
        totalPriceText.setText("¥ " + ArithUtils.formatTwoDecimals(total));
        // No clamping is applied, so the saving shown follows the sign of the difference.
        double saved = ArithUtils.subtract2(tempAllPrice, total);
        discountText.setText("已省 ¥" + ArithUtils.formatTwoDecimals(saved));

        // An empty list greys out the confirm button and makes it unclickable. Any item restores
        // the selector background and clickability.
        if (skuList.size() <= 0) {
            confirmText.setClickable(false);
            confirmText.setBackgroundColor(context.getResources().getColor(R.color.enable_color));
        } else {
            confirmText.setClickable(true);
            confirmText.setBackground(context.getResources().getDrawable(R.drawable.btn_selector));
        }

        // Refreshing the adapter here keeps the rows in step with the same recompute.
        adapter.notifyDataSetChanged();
    }

    /**
     * 设置数量变化监听器。
     *
     * @param listener
     */
    public void setCountChangeListener(SkuAdapter.OnChangeListener listener) {
        // Passed straight to the adapter. It is separate from the adapter's change listener, which
        // stays this popup.
        adapter.setCountChangeListener(listener);
    }

    /**
     * 设置确认回调。
     *
     * @param listener
     */
    public void setDismissCallback(CartListener listener) {
        // Despite the method name, this listener is invoked only from confirm clicks, never on
        // dismiss.
        this.listener = listener;
    }

    /**
     * 描述：购物车列表弹出后选择监听器。
     */
    public interface CartListener {
        void onConfirm();
    }

}
