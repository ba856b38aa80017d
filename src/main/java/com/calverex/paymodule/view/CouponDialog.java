/*
 * Shows a bottom sheet, 60% of the screen high, with usable coupons first and unusable ones after,
 * all in one adapter. The pick lives in selected and changes on row taps. Only the submit button
 * reports it; the close button dismisses without calling the listener.
 */
package com.calverex.paymodule.view;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calverex.common.base.App;
import com.calverex.common.base.BaseListAdapter;
import com.calverex.common.base.BasePopupWindow;
import com.calverex.common.base.BaseViewHolder;
import com.calverex.common.bean.SettleBean;
import com.calverex.paymodule.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 确认订单-优惠券选择：the usable coupons can be picked (a second tap drops the pick), the
 * unusable ones are only shown. Confirm hands the pick, or null for none, to the listener.
 */
public final class CouponDialog extends BasePopupWindow implements View.OnClickListener {
    private CouponAdapter adapter;
    private CouponSelectListener listener;
    /**
     * Kept by reference and checked on every bind and tap: a coupon counts as usable only if this
     * list contains it.
     */
    private List<SettleBean.CouponBean> usable = new ArrayList<>();
    /**
     * Compared by identity with ==, so a coupon passed to setSelectedCoupon marks a row only if it
     * is the same object as one in the lists.
     */
    private SettleBean.CouponBean selected;

    public CouponDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.car_coupon_dialog_layout;
    }

    @Override
    protected int getWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getHeight() {
        // Example: a screen height of 1920 gives 1152 pixels; the cast drops any fraction.
        return (int) (App.screenHeight * 0.6);
    }

    @Override
    protected void initContent(View contentView) {
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new CouponAdapter();
        recyclerView.setAdapter(adapter);
        contentView.findViewById(R.id.close_iv).setOnClickListener(this);
        contentView.findViewById(R.id.submit_tv).setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        popupWindow.setAnimationStyle(R.style.popupUpAndDownAnim);
    }

    public void setListener(CouponSelectListener listener) {
        this.listener = listener;
    }

    public void setCoupons(List<SettleBean.CouponBean> usable, List<SettleBean.CouponBean> unusable) {
        this.usable = usable;
        // Usable coupons go first so they head the list; the new list leaves the caller's lists
        // untouched.
        List<SettleBean.CouponBean> all = new ArrayList<>(usable);
        all.addAll(unusable);
        adapter.setItems(all);
        adapter.notifyDataSetChanged();
    }

    /**
     * Rebinds every row so the check mark moves to the given coupon; null clears it.
     */
    public void setSelectedCoupon(SettleBean.CouponBean coupon) {
        selected = coupon;
        adapter.notifyDataSetChanged();
    }

    public void show(View parent) {
        dimBackground();
        // Anchored to the bottom of the parent's window with no offset.
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View v) {
        // The close button and any other view only dismiss; the pick is reported only on submit,
        // and it may be null.
        if (v.getId() == R.id.submit_tv && listener != null) {
            listener.onCouponSelected(selected);
        }
        dismiss();
    }

    public interface CouponSelectListener {
        void onCouponSelected(SettleBean.CouponBean coupon);
    }

    final class CouponAdapter extends BaseListAdapter<SettleBean.CouponBean> {
        CouponAdapter() {
            super(CouponDialog.this.context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CouponHolder(inflater.inflate(R.layout.car_coupon_item_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((CouponHolder) holder).onBind(position);
        }

        final class CouponHolder extends BaseViewHolder implements View.OnClickListener {
            private final TextView feeView;
            private final TextView codeView;
            private final ImageView selectView;
            private SettleBean.CouponBean coupon;

            CouponHolder(View itemView) {
                super(itemView);
                feeView = (TextView) findView(R.id.tv_fee);
                codeView = (TextView) findView(R.id.tv_code);
                selectView = (ImageView) findView(R.id.iv_select);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onBind(int position) {
                super.onBind(position);
                coupon = items.get(position);
                // Membership decides both the row's look and whether it reacts to taps.
                boolean canUse = usable.contains(coupon);
                feeView.setText("¥" + coupon.getFee());
                feeView.setTextColor(getColorRes(canUse ? R.color.main_color : R.color.weight_color));
                codeView.setText(canUse ? coupon.getCode() : getStringRes(R.string.car_coupon_unusable));
                // INVISIBLE still takes up its space, so unusable rows keep the same layout as
                // usable ones.
                selectView.setVisibility(canUse ? View.VISIBLE : View.INVISIBLE);
                selectView.setSelected(coupon == selected);
            }

            @Override
            public void onClick(View v) {
                if (usable.contains(coupon)) {
                    // A second tap on the picked coupon clears the pick, and a tap on another
                    // replaces it. notifyDataSetChanged rebinds all rows so the old mark goes
                    // away.
                    selected = coupon == selected ? null : coupon;
                    notifyDataSetChanged();
                }
            }
        }
    }
}
