/*
 * Order confirmation screen that takes either a SettleBean (normal checkout) or a
 * PreSellSettleBean (pre-sell balance) from the Intent and shows it through ConfirmOrderAdapter.
 * The user picks a shipping mode, then a company within that mode, plus a coupon and a subsidy.
 * Both ConfirmOrderPopup dialogs report to this activity's onSelect, so isShipMode records which
 * list a position belongs to. Every change to freight, coupon, discount or subsidy is routed
 * through refreshPrice to redraw the bottom price. SettlePresenter reports back through the
 * PayView methods, and results go out as EventBus posts.
 */
package com.calverex.paymodule.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calverex.common.base.BaseActivity;
import com.calverex.common.base.BaseBean;
import com.calverex.common.bean.AddressBean;
import com.calverex.common.bean.PayDataBean;
import com.calverex.common.bean.PreSellSettleBean;
import com.calverex.common.bean.SettleBean;
import com.calverex.common.holder.StringHolder;
import com.calverex.common.holder.TaggedValue;
import com.calverex.common.util.ArithUtils;
import com.calverex.common.util.ToastUtils;
import com.calverex.paymodule.R;
import com.calverex.paymodule.adapter.ConfirmOrderAdapter;
import com.calverex.paymodule.data.bean.GenerateOrderBean;
import com.calverex.paymodule.popup.ConfirmOrderPopup;
import com.calverex.paymodule.presenter.SettlePresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/car/settle")
public class ConfirmOrderActivity extends BaseActivity implements ConfirmOrderPopup.OnOrderSelectListener, PayView, CouponDialog.CouponSelectListener {
    private SettleBean.ShipBean selectedShip;
    /**
     * True when the next onSelect position belongs to shipDialog's list, false when it belongs to
     * companyDialog's.
     */
    private boolean isShipMode;
    /**
     * Index into settleBean.getShip() of the chosen mode, left at 0 until a mode is picked.
     * onEventHandled appends new companies to this entry.
     */
    private int shipIndex;
    @Autowired(name = "order_id")
    String orderId;
    @Autowired(name = "sale_type")
    String saleType;
    @Autowired(name = "data")
    SettleBean settleBean;
    @Autowired(name = "settle_data")
    PreSellSettleBean preSellSettleBean;
    private RecyclerView recyclerView;
    private TextView priceView;
    TextView submitView;
    private ConfirmOrderAdapter adapter;
    private SettlePresenter presenter;
    private ConfirmOrderPopup shipDialog;
    private ConfirmOrderPopup companyDialog;
    /**
     * Companies of the chosen mode, kept in the same order as companyDialog's names so that a
     * dialog position indexes this list.
     */
    private List<SettleBean.ShipBean.ChildBean> childShips;
    private double totalPrice;
    private TextView preSellTipView;
    private CouponDialog couponDialog;
    private SettleBean.CouponBean coupon;
    /**
     * Empty until a mode is chosen; onItemAction will not open the company dialog while it is
     * empty.
     */
    private String shipType = "";
    private String childType = "";
    private String parentShipType = "";
    /**
     * Freight of the chosen company as a string. applyShip resets it to "0" so that an old
     * company's fee does not carry over to a new mode.
     */
    private String childPrice = "0.00";
    private String couponCode = "";
    private String couponDiscount = "0";
    private boolean subsidyChecked = true;
    /**
     * Last subsidy fee computed by refreshPrice; onResult posts it when it is non-empty and not
     * exactly "0".
     */
    private String subsidyAmount = "";
    private String discountAmount = "0";

    /**
     * Only the "data" extra is set, so orderId, saleType and preSellSettleBean stay null and
     * loadData takes the SettleBean branch.
     */
    public static void start(Context context, SettleBean pack) {
        Intent intent = new Intent(context, ConfirmOrderActivity.class);
        intent.putExtra("data", pack);
        context.startActivity(intent);
    }

    @Override
    protected final void initView() {
        presenter = new SettlePresenter(this);
        // Overrides settleBean only when the "data" extra is present.
        if (getIntent().getSerializableExtra("data") != null) {
            settleBean = (SettleBean) getIntent().getSerializableExtra("data");
        }
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.car_confirm_order_activity;
    }

    @Override
    protected final void initData(Bundle bundle) {
        // Creates the views, the adapter and both dialogs that loadData and the PayView callbacks
        // dereference.
        recyclerView = (RecyclerView) findViewById(R.id.rv);
        priceView = (TextView) findViewById(R.id.tv_price);
        submitView = (TextView) findViewById(R.id.tv_submit);
        submitView.setOnClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ConfirmOrderAdapter(this, saleType);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
        shipDialog = new ConfirmOrderPopup(this);
        shipDialog.setListener(this);
        companyDialog = new ConfirmOrderPopup(this);
        companyDialog.setListener(this);
        preSellTipView = (TextView) findViewById(R.id.tv_pre_sell_tip);
    }

    @Override
    protected final View getLoadingTarget() {
        return null;
    }

    @Override
    protected final void loadData() {
        preSellTipView.setVisibility("3".equals(saleType) ? View.VISIBLE : View.GONE);
        // One bean is required: when there is no SettleBean, preSellSettleBean is used directly
        // and must be non-null.
        if (settleBean != null) {
            presenter.filterCoupons(settleBean.getCoupon());
            presenter.checkSettleStatus(settleBean);
        } else {
            presenter.filterCoupons(preSellSettleBean.getCoupon());
            adapter.setPreSellSettleBean(preSellSettleBean);
            // For a pre-sell, the final price rounded to two decimals becomes the base total, and
            // the button reads as a balance payment.
            totalPrice = ArithUtils.roundTwoDecimals(preSellSettleBean.getFinalPrice());
            refreshPrice();
            submitView.setText(getStringRes(R.string.car_pay_pre_sell_balance));
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void showLoading() {
        // Rebuilds the coupon dialog from the presenter's usable and unusable lists. Until this
        // runs, couponDialog is null and coupon taps do nothing.
        adapter.updateCouponState(presenter.usableCoupons);
        couponDialog = new CouponDialog(this);
        couponDialog.setListener(this);
        couponDialog.setCoupons(presenter.usableCoupons, presenter.unusableCoupons);
    }

    @Override
    public final void showPayError(int price, String amount) {
        adapter.updateSelectedGoods(price, amount);
        // refreshPrice adds this amount into the total.
        discountAmount = amount;
        refreshPrice();
    }

    @Override
    public final void hideLoading() {
        submitView.getViewTreeObserver().addOnGlobalLayoutListener(new AllInvalidLayoutListener(this));
    }

    @Override
    public final void showEmpty() {
        submitView.getViewTreeObserver().addOnGlobalLayoutListener(new ElseInvalidLayoutListener(this));
    }

    @Override
    public final void goToOrderList() {
        adapter.setTotalPriceView(priceView);
        adapter.setSettleBean(settleBean);
        // Sale type "3" takes the adapter's total fee, turns the subsidy off and skips
        // refreshPrice. Other types subtract the general discount from the goods total and then
        // refresh.
        if ("3".equals(saleType)) {
            subsidyChecked = false;
            totalPrice = adapter.getTotalFee();
        } else {
            totalPrice = ArithUtils.subtractStringValues(settleBean.getGoodsTotalFee(), settleBean.getGeneralDiscount());
            refreshPrice();
        }
        shipDialog.setTitle(getStringRes(R.string.car_distribution_mode_sel));
        companyDialog.setTitle(getStringRes(R.string.car_logistics_company_sel));
        adapter.notifyDataSetChanged();
        // Names are added in getShip() order, which lets onSelect use a shipDialog position as an
        // index into getShip().
        List<String> shipNames = new ArrayList();
        for (SettleBean.ShipBean ship : settleBean.getShip()) {
            shipNames.add(ship.getName());
        }
        shipDialog.setItems(shipNames);
    }

    @Override
    public final void onPageChanged(int position) {
        ARouter.getInstance().build("/person/address").withBoolean("isFromConfirm", true).navigation();
    }

    @Override
    public final void onItemAction(Object manager, int action) {
        // The object is always cast to View, and its id selects the action.
        View view = (View) manager;
        int viewId = view.getId();
        if (viewId == R.id.tv_logistics) {
            isShipMode = true;
            shipDialog.show(priceView);
        } else if (viewId == R.id.tv_lgistics_company_sel) {
            // A company can only be picked after a mode, so with none chosen the user is told and
            // the ship dialog opens instead.
            if ("".equals(shipType)) {
                isShipMode = true;
                ToastUtils.showLong(getStringRes(R.string.car_please_istribution_mode_sel));
                shipDialog.show(priceView);
            } else {
                isShipMode = false;
                companyDialog.show(priceView);
            }
        } else if (viewId == R.id.tv_discount_price) {
            if (couponDialog != null) {
                couponDialog.show(view);
                couponDialog.setSelectedCoupon(coupon);
            }
        } else if (viewId == R.id.iv_subsides) {
            // The icon's selected state is what submitOrder receives, while refreshPrice reads
            // adapter.isSubsidySelected() on its own.
            subsidyChecked = view.isSelected();
            refreshPrice();
            adapter.notifyItemChanged(1);
        } else if (viewId == R.id.swipe) {
            presenter.calculateInstallAmount(settleBean, adapter.getSelectedUseList());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveAddreEvenr(AddressBean.ListBean bean) {
        SettleBean.AddressBean address = new SettleBean.AddressBean();
        address.setId(bean.getId());
        address.setContact_name(bean.getContact_name());
        address.setIs_default("" + bean.getIs_default());
        address.setRegion(bean.getRegion());
        address.setContact_phone(bean.getContact_phone());
        // With no address yet, the chosen one becomes the only entry.
        if (adapter.getSettleBean().getAddress() == null || adapter.getSettleBean().getAddress().size() <= 0) {
            adapter.getSettleBean().setAddress(new ArrayList<>(java.util.Collections.singletonList(address)));
        } else {
            // An existing list keeps its size, and only its first entry is replaced.
            adapter.getSettleBean().getAddress().set(0, address);
        }
        adapter.notifyItemChanged(0);
    }

    @Override
    protected void onViewClick(View v) {
        // The clicked view is not checked, so any click routed here submits the order with every
        // current selection.
        presenter.submitOrder(orderId, saleType, settleBean, adapter.getMessageInputs(), parentShipType, childType, couponCode, subsidyChecked, adapter.getSelectedUseList());
    }

    @Override
    public final void onRequestStart() {
        showLoadingDialog();
    }

    @Override
    public final void onFinish() {
        showLoadingDialog();
    }

    @Override
    public final void onResult(BaseBean<PayDataBean> bean) {
        hideLoadingDialog();
        boolean tag;
        // Sale type "112" posts TaggedValue(17); any other type posts the "wait_pay" StringHolder.
        if ("112".equals(saleType)) {
            EventBus.getDefault().post(new TaggedValue(17));
        } else {
            EventBus.getDefault().post(new StringHolder("wait_pay"));
        }
        // The comparison is on text, so a subsidyAmount of "0.00", which refreshPrice sets when
        // the subsidy is off, still gets posted.
        if (!TextUtils.isEmpty(subsidyAmount)) {
            if (!"0".equals(subsidyAmount)) {
                EventBus.getDefault().post(new TaggedValue(64, subsidyAmount));
            }
        }
        // tag is false only for sale type "3"; the last argument marks sale type "112".
        tag = !"3".equals(saleType);
        PayConfirmActivity.start(this, false, bean.getResult(), tag, "112".equals(saleType));
        if (!TextUtils.isEmpty(couponCode)) {
            EventBus.getDefault().post(new TaggedValue(16));
        }
        finish();
    }

    @Override
    public final void onError(String msg, int err) {
        // Only the loading dialog is closed; msg and err are not shown.
        hideLoadingDialog();
    }

    @Override
    public final void onSelect(int position) {
        // Position -1 opens the add-logistics screen instead of selecting a row.
        if (position == -1) {
            ARouter.getInstance().build("/person/add_logistics").navigation();
        } else if (isShipMode) {
            shipIndex = position;
            selectedShip = (SettleBean.ShipBean) settleBean.getShip().get(position);
            applyShip(selectedShip);
        } else {
            // Relies on an earlier mode choice having filled childShips and selectedShip through
            // applyShip.
            SettleBean.ShipBean.ChildBean childShip = childShips.get(position);
            childType = childShip.getType();
            // parentShipType is only set together with a company, so both stay empty until a
            // company is picked.
            parentShipType = selectedShip.getType();
            adapter.setLogisticsCompanyName(childShip.getName());
            childPrice = childShip.getPrice();
            adapter.setFreightFee(childPrice);
            refreshPrice();
        }
    }

    /**
     * Makes a mode current. Express hides the add-logistics option and logistic shows it; other
     * types leave the dialog settings unchanged. It then clears the company choice, sets freight
     * to zero, refreshes the price, loads the mode's companies into companyDialog and opens it, so
     * the next onSelect targets a company.
     */
    private void applyShip(SettleBean.ShipBean ship) {
        switch (ship.getType()) {
            case "express":
                companyDialog.setCanAddLogistics(false);
                companyDialog.setTitle(getStringRes(R.string.car_express_company_sel));
                adapter.setLogisticsCompanyText(getStringRes(R.string.car_express_company));
                break;
            case "logistic":
                companyDialog.setCanAddLogistics(true);
                companyDialog.setTitle(getStringRes(R.string.car_logistics_company_sel));
                adapter.setLogisticsCompanyText(getStringRes(R.string.car_logistics_company));
                break;
        }
        shipType = ship.getType();
        adapter.setLogisticsSelectText(ship.getName());
        childShips = ship.getChild();
        childType = "";
        parentShipType = "";
        childPrice = "0";
        refreshPrice();
        List<String> names = new ArrayList();
        for (SettleBean.ShipBean.ChildBean child : childShips) {
            names.add(child.getName());
        }
        companyDialog.setItems(names);
        isShipMode = false;
        if (!companyDialog.isShowing()) {
            companyDialog.show(priceView);
        }
    }

    // Recomputes the payable amount shown in the bottom bar, clamped at zero.
    private void refreshPrice() {
        // Freight and the extra discount are added to the base before the coupon is subtracted.
        double totalAfterFreight = ArithUtils.addStrings(String.valueOf(ArithUtils.addStrings("" + totalPrice, childPrice)), discountAmount);
        double finalTotal = ArithUtils.subtractStringValues(String.valueOf(totalAfterFreight), couponDiscount);
        if (adapter != null) {
            boolean applySubsidy = adapter.isSubsidySelected();
            SettleBean.SubsidyBean subsidyBean = settleBean != null ? settleBean.getSubsidy() : preSellSettleBean.getSubsidy();
            if (subsidyBean != null) {
                if (applySubsidy) {
                    // updateSubsidy must see the pre-subsidy total before getSubsidyFee is read
                    // and subtracted.
                    adapter.updateSubsidy(subsidyBean, finalTotal);
                    subsidyAmount = adapter.getSubsidyFee();
                    finalTotal = ArithUtils.subtractStrings(String.valueOf(finalTotal), adapter.getSubsidyFee());
                } else {
                    subsidyAmount = "0.00";
                    adapter.resetSubsidyFee();
                }
            }
        }
        // For example, a total of -3.5 after coupon and subsidy is shown as 0.
        if (finalTotal <= 0) {
            finalTotal = 0.0d;
        }
        priceView.setText(ArithUtils.toMoneyString(finalTotal));
    }

    @Override
    public final void showStatus(int type) {
        // Status 2 opens the ship dialog and status 3 the company dialog, setting isShipMode to
        // match; other values are ignored.
        switch (type) {
            case 2:
                isShipMode = true;
                shipDialog.show(priceView);
                return;
            case 3:
                isShipMode = false;
                companyDialog.show(priceView);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onOrderGenerated(BaseBean<GenerateOrderBean> bean) {
        ToastUtils.showLong(bean.getMsg());
        // A null saleType also leads to the TaggedValue(1) post.
        if (saleType == null || (!saleType.equals("3") && !saleType.equals("4"))) {
            EventBus.getDefault().post(new TaggedValue(1));
        }
    }

    @Override
    public final void finishPay() {
        hideLoadingDialog();
    }

    @Override
    protected final void onEventHandled(int what, Object data) {
        // Event 3 carries a new company, which is appended to the current mode's list. Rerunning
        // applyShip then resets the company choice and reopens companyDialog with the longer list.
        if (what == 3) {
            SettleBean.ShipBean.ChildBean newChild = (SettleBean.ShipBean.ChildBean) data;
            ((SettleBean.ShipBean) settleBean.getShip().get(shipIndex)).getChild().add(newChild);
            applyShip((SettleBean.ShipBean) settleBean.getShip().get(shipIndex));
        }
    }

    @Override
    public final void onCouponSelected(SettleBean.CouponBean coupon) {
        adapter.setCoupon(coupon);
        if (coupon == null) {
            couponCode = "";
            this.coupon = null;
            couponDiscount = "0";
            refreshPrice();
            adapter.notifyItemChanged(1);
            return;
        }
        // getCouponFee is read after setCoupon, so the adapter already holds the new coupon; a
        // null coupon takes the branch above and restores the defaults instead.
        couponDiscount = adapter.getCouponFee();
        couponCode = coupon.getCode();
        this.coupon = coupon;
        refreshPrice();
        adapter.notifyItemChanged(1);
    }
}
