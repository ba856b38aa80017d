/*
 * Shows the order confirmation for a PurchaseSettleBean passed as the serializable "data" extra,
 * covering address, goods, shipping choice, install fee and subsidy, and submits the order.
 * loadData asks PurchaseSettlePresenter to check that data, and the presenter answers through the
 * PayView callbacks. onRetry fills the address, goods list, ship picker and subsidy popup from
 * settleData. refreshTotals recomputes the shown total from the goods total, shippingFee and, when
 * the subsidy is in use, subsidyAmount; the initial fill, install changes and subsidy choices all
 * go through it. Address updates arrive through EventBus and onEventHandled, and a successful
 * submit opens PayConfirmActivity and closes this screen.
 */
package com.calverex.paymodule.view.purchase;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calverex.common.base.BaseActivity;
import com.calverex.common.base.BaseBean;
import com.calverex.common.bean.AddressBean;
import com.calverex.common.bean.PayDataBean;
import com.calverex.common.bean.SettleBean;
import com.calverex.common.holder.TaggedValue;
import com.calverex.common.util.ArithUtils;
import com.calverex.common.widget.popup.CarConfirmOrderPopup;
import com.calverex.paymodule.R;
import com.calverex.paymodule.adapter.PurchaseSettleAdapter;
import com.calverex.paymodule.data.bean.PurchaseSettleBean;
import com.calverex.paymodule.popup.SubsidyPopup;
import com.calverex.paymodule.presenter.PurchaseSettlePresenter;
import com.calverex.paymodule.view.PayConfirmActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PurchaseSettleActivity extends BaseActivity implements CarConfirmOrderPopup.OnItemSelectListener, SubsidyPopup.OnSubsidySelectListener, PayView {
    private TextView nameView, phoneView, addressView, addAddressView;
    private RecyclerView goodsRecycler;
    private TextView modeView, logisticsView, logisticsCompanyView, logisticsCompanySelView;
    private EditText messageEdit;
    private NestedScrollView scrollView;
    TextView submitView;
    private TextView totalPriceView, sumView, installAmountView, installFeeView, installTipView,subsidyView;
    private RelativeLayout bottomLayout;
    /**
     * Two instances of the same popup share one callback, onItemSelected, which tells them apart
     * only by isPickingShip.
     */
    private CarConfirmOrderPopup shipPicker, companyPicker;
    private PurchaseSettleBean.ShipBean selectedShip;
    private PurchaseSettleAdapter goodsAdapter;
    private PurchaseSettleBean settleData;
    /**
     * When true, the next picker selection is a ship mode; otherwise it is a company under
     * selectedShip.
     */
    private boolean isPickingShip;
    /**
     * shippingFee holds the amount last given to onPayError and is added to the goods total. In
     * subsidyAmount, "" means no deduction.
     */
    private String selectedShipName, shippingFee = "0", subsidyAmount = "";
    private PurchaseSettlePresenter settlePresenter;
    private AddressBean.ListBean selectedAddress;
    private PurchaseSettleBean.ShipBean selectedChild;
    private SubsidyPopup subsidyHelper;
    /**
     * Starts true and is changed by onSelect. It is sent with the order and decides whether
     * refreshTotals deducts subsidyAmount.
     */
    private boolean useSubsidy = true;

    public static void start(Context context, PurchaseSettleBean bean) {
        Intent intent = new Intent(context, PurchaseSettleActivity.class);
        // The bean travels as a Serializable extra and is read back in initView.
        intent.putExtra("data", bean);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        settleData = (PurchaseSettleBean) getIntent().getSerializableExtra("data");
        settlePresenter = new PurchaseSettlePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.car_purchase_settle_activity;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        nameView = findViewById(R.id.tv_name);
        phoneView = findViewById(R.id.tv_phone);
        addressView = findViewById(R.id.tv_address);
        addAddressView = findViewById(R.id.tv_add_address);
        addAddressView.setOnClickListener(this);
        goodsRecycler = findViewById(R.id.rv_goods);
        // Nested scrolling is off so the list moves with the enclosing NestedScrollView instead of
        // scrolling by itself.
        goodsRecycler.setNestedScrollingEnabled(false);
        goodsRecycler.setLayoutManager(new LinearLayoutManager(this));
        goodsAdapter = new PurchaseSettleAdapter(this);
        goodsRecycler.setAdapter(goodsAdapter);
        modeView = findViewById(R.id.tv_mode);
        logisticsView = findViewById(R.id.tv_logistics);
        logisticsView.setOnClickListener(this);
        logisticsCompanyView = findViewById(R.id.tv_logistics_company);
        logisticsCompanySelView = findViewById(R.id.tv_lgistics_company_sel);
        logisticsCompanySelView.setOnClickListener(this);
        messageEdit = findViewById(R.id.tv_message_content);
        scrollView = findViewById(R.id.container);
        submitView = findViewById(R.id.tv_submit);
        submitView.setOnClickListener(this);
        totalPriceView = findViewById(R.id.tv_total_price);
        sumView = findViewById(R.id.tv_sum);
        bottomLayout = findViewById(R.id.rl_bottom);
        // The add button is disabled in both pickers, and both report to this activity's
        // onItemSelected.
        shipPicker = new CarConfirmOrderPopup(this);
        shipPicker.disableAddButton();
        shipPicker.setOnItemSelectListener(this);
        companyPicker = new CarConfirmOrderPopup(this);
        companyPicker.disableAddButton();
        companyPicker.setOnItemSelectListener(this);
        subsidyView = findViewById(R.id.tv_subsides_price);
        subsidyView.setOnClickListener(this);
        installFeeView = findViewById(R.id.tv_install_fee);
        installAmountView = findViewById(R.id.tv_install_amount);
        installTipView = findViewById(R.id.tv_install_tip);
    }

    @Override
    protected View getLoadingTarget() {
        return scrollView;
    }

    @Override
    protected void loadData() {
        settlePresenter.checkSettleStatus(settleData);
    }

    @Override
    protected void onViewClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_add_address) {
            // Opens the address screen with isFromConfirm set to true.
            ARouter.getInstance().build("/person/address").withBoolean("isFromConfirm", true).navigation();
        } else if (id == R.id.tv_logistics || id == R.id.tv_logistics_company || id == R.id.tv_lgistics_company_sel) {
            // logistics views have no click action here
        } else if (id == R.id.tv_submit) {
            // Submits all goods rows with the selected address (null when none is chosen), the
            // buyer's message and the subsidy flag.
            settlePresenter.submitPurchaseOrder(goodsAdapter.getItems(), selectedAddress, messageEdit.getText().toString(), useSubsidy);
        } else if (id == R.id.tv_subsides_price) {
            // subsidyHelper exists only when the settle data carries a subsidy, so otherwise this
            // click does nothing.
            if (subsidyHelper != null) {
                subsidyHelper.show(logisticsView);
            }
        }
    }

    @Override
    public void onRequestStart() {
        showLoadingDialog();
    }

    @Override
    public void onFinish() {
        showLoadingDialog();
    }

    @Override
    public void showLoading() {
        // The work is handed to a global layout listener on the submit view's tree, which receives
        // this activity, rather than done here.
        submitView.getViewTreeObserver().addOnGlobalLayoutListener(new InvalidGoodsAllListener(this));
    }

    @Override
    public void hideLoading() {
        submitView.getViewTreeObserver().addOnGlobalLayoutListener(new InvalidGoodsElseListener(this));
    }

    @Override
    public void onRetry() {
        fillAddress();
        List<PurchaseSettleBean.ListBean.UseBean> goods = new ArrayList<>();
        // getUse() holds groups of goods, which are flattened into one list for the adapter.
        for (List<PurchaseSettleBean.ListBean.UseBean> item : settleData.getList().getUse()) {
            goods.addAll(item);
        }
        goodsAdapter.setInstallBean(settleData.getInstall());
        goodsAdapter.setItems(goods);
        goodsAdapter.setListener(this);
        // Shows the goods total alone at first. refreshTotals replaces it when a subsidy exists or
        // an install amount arrives.
        totalPriceView.setText(settleData.getGoodsTotalFee());
        shipPicker.setTitle("配送方式");
        List<String> shipList = new ArrayList<>();
        for (PurchaseSettleBean.ShipBean bean : settleData.getShip()) {
            shipList.add(bean.getName());
        }
        shipPicker.setItems(shipList);
        // Without a subsidy, subsidyHelper stays null and no total refresh happens here.
        if (settleData.getSubsidy() != null) {
            subsidyHelper = new SubsidyPopup(this);
            subsidyHelper.setListener(this);
            refreshTotals();
        }
        // There are three cases: install offered shows the install text, installing by default
        // shows a fixed notice, and neither collapses the tip.
        if (goodsAdapter.isAllowInstall()) {
            installTipView.setText(settleData.getInstall().getTxt());
        } else {
            if (goodsAdapter.isInstalling()) {
                installTipView.setText("全场包安装");
            } else {
                // collapse the install tip when it does not apply
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) installTipView.getLayoutParams();
                // A height of 0 hides the tip while keeping the view in its RelativeLayout.
                lp.height = 0;
                installTipView.setLayoutParams(lp);
            }
        }
    }

    @Override
    public void onItemAction(Object t, int position) {
        if (((View) t).getId() == R.id.swipe) {
            // A change on a row's swipe view makes the presenter recompute the install amount over
            // all rows.
            settlePresenter.calculateInstallAmount(settleData, goodsAdapter.getItems());
        }
    }

    @Override
    public void onPayError(int count, String money) {
        // count 0 shows only the total label, and count 3 shows the three-selected label. The
        // amount becomes shippingFee, and the adapter and total are refreshed so it takes effect.
        shippingFee = money;
        String p1 = count == 0 ? "总计" : "已选" + count + "种，总计";
        String p2 = "¥" + money;
        installAmountView.setText(p1);
        installFeeView.setText(p2);
        goodsAdapter.notifyDataSetChanged();
        refreshTotals();
    }

    private void refreshTotals() {
        // Subtracting "0.0" turns the goods total string into a number, then shippingFee is added:
        // "100.00" and "20" give 120.0. With the subsidy in use, the popup's fee is subtracted,
        // e.g. 120.0 - 15 = 105.0. Otherwise subsidyAmount is set to "0".
        double total = ArithUtils.addStrings(ArithUtils.subtractStringValues(settleData.getGoodsTotalFee(), "0.0") + "", shippingFee);
        if (settleData.getSubsidy() != null) {
            subsidyHelper.updateSubsidy(settleData.getSubsidy(), String.valueOf(total));
            if (subsidyHelper != null) {
                if (!subsidyAmount.equals(subsidyHelper.getSubsidyFee())) subsidyAmount = subsidyHelper.getSubsidyFee();
                if (useSubsidy) {
                    total = ArithUtils.subtractStringValues(total + "", subsidyAmount);
                } else subsidyAmount = "0";
                // "0" is turned into "", so only "" marks no deduction for the label below.
                if (subsidyAmount.equals("0")){
                  subsidyAmount = "";
                }
            }
            if ("".equals(subsidyAmount)) {
                subsidyView.setTextColor(getColorRes(R.color.weight_color));
                subsidyView.setText("不使用补贴金");
            }else {
                String s = "已抵扣:¥" + subsidyAmount;
                SpannableStringBuilder builder = new SpannableStringBuilder(s);
                // The color runs from index 4 to the end, which covers the currency sign and the
                // amount after the four-character prefix.
                builder.setSpan(new ForegroundColorSpan(getColorRes(R.color.main_color)), 4, builder.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                subsidyView.setText(builder);
            }
        }
        totalPriceView.setText(ArithUtils.toMoneyString(total));
    }

    private void fillAddress() {
        // With no saved address, the fields are cleared and a prompt is shown. Otherwise the first
        // address becomes the one submitted.
        if (settleData.getAddress().size() == 0) {
            nameView.setText("");
            phoneView.setText("");
            addressView.setText("");
            addAddressView.setText("请选择收货地址");
        } else {
            addAddressView.setText("");
            selectedAddress = settleData.getAddress().get(0);
            nameView.setText(selectedAddress.getContact_name());
            phoneView.setText(selectedAddress.getContact_phone());
            addressView.setText(selectedAddress.getRegion());
        }
    }

    @Override
    public void onResult(BaseBean<PayDataBean> data) {
        hideLoadingDialog();
        // A subsidy that is neither "" nor "0" is posted on EventBus with tag 64 before opening
        // payment.
        if (!TextUtils.isEmpty(subsidyAmount) && !"0".equals(subsidyAmount)) {
            EventBus.getDefault().post(new TaggedValue(64, subsidyAmount));
        }
        PayConfirmActivity.start(this, true, data.getResult(), true,false);
        finish();
    }

    @Override
    public void onError(String error, int code) {
        hideLoadingDialog();
    }

    @Override
    public void onItemSelected(int pos) {
        // -1 means nothing was chosen, and it is ignored.
        if (pos != -1) {
            if (isPickingShip) {
                // Picking a ship mode fills the company picker with its children and opens it
                // right away. The next pick then lands in the else branch and stores the company.
                selectedShip = settleData.getShip().get(pos);
                logisticsView.setText(selectedShip.getName());
                companyPicker.setTitle(selectedShip.getName());
                logisticsCompanyView.setText(selectedShip.getName() + ":");
                List<String> list = new ArrayList<>();
                for (PurchaseSettleBean.ShipBean bean : selectedShip.getChild()) {
                    list.add(bean.getName());
                }
                companyPicker.setItems(list);
                companyPicker.show(logisticsCompanyView);
                isPickingShip = false;
            } else {
                selectedChild = selectedShip.getChild().get(pos);
                selectedShipName = selectedChild.getName();
                logisticsCompanySelView.setText(selectedChild.getName());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveAddreEvenr(AddressBean.ListBean e) {
        selectedAddress = e;
        addAddressView.setText("");
        nameView.setText(selectedAddress.getContact_name());
        phoneView.setText(selectedAddress.getContact_phone());
        addressView.setText(selectedAddress.getRegion());
    }

    @Override
    protected void onEventHandled(final int requestCode, Object event) {
        switch (requestCode) {
            case 3:
                // Case 3 copies a SettleBean ship child into a new PurchaseSettleBean.ShipBean,
                // appends it to settleData's ship list and selects it. The company picker is then
                // refilled from the whole ship list.
                PurchaseSettleBean.ShipBean b = new PurchaseSettleBean.ShipBean();
                SettleBean.ShipBean.ChildBean o = (SettleBean.ShipBean.ChildBean) event;
                b.setName(o.getName());
                b.setType(o.getType());
                b.setPrice(o.getPrice());
                selectedShip = b;
                settleData.getShip().add(b);
                List<String> comList = new ArrayList<>();
                for (PurchaseSettleBean.ShipBean bean : settleData.getShip()) {
                    comList.add(bean.getName());
                }
                companyPicker.setItems(comList);
                logisticsCompanySelView.setText(selectedShip.getName());
                break;
            case 52:
                // Case 52 carries an address to drop from this screen.
                removeAddress(event);
                break;
        }
    }

    private void removeAddress(Object event) {
        AddressBean.ListBean item = (AddressBean.ListBean) event;
        // Ids are compared with equals, so the removed item's id must not be null.
        if (selectedAddress != null && item.getId().equals(selectedAddress.getId())) {
            selectedAddress = null;
        }
        int index = -1;
        // The last matching index is kept, so with duplicate ids only the last copy is removed.
        for (int i = 0; i < settleData.getAddress().size(); i++) {
            AddressBean.ListBean bean = settleData.getAddress().get(i);
            if (item.getId().equals(bean.getId())) {
                index = i;
            }
        }
        if (index != -1) {
            settleData.getAddress().remove(index);
        }
        // fillAddress then selects the new first address, or shows the prompt if none remain.
        fillAddress();
    }

    @Override
    public void onSelect(int pos) {
        // Position 1 turns the subsidy off. Any other position turns it on only when the subsidy
        // fee is above zero, e.g. "5" but not "0".
        if (pos == 1) {
            useSubsidy = false;
        } else {
            if (settleData.getSubsidy() != null) {
                if (ArithUtils.addStringValues(settleData.getSubsidy().getFee(), "0") > 0d) {
                    useSubsidy = true;
                } else useSubsidy = false;
            } else useSubsidy = false;
        }
        refreshTotals();
    }

}
