/*
 * Shows one order loaded through OrderDetailsPresenter and offers the actions its status allows,
 * with a different set for a sale (isSale) and a purchase. initView reads the order id and sale
 * flag from the intent and builds the presenter. initData finds the views and wires three lists
 * and seven action buttons to onViewClick, and loadData asks the presenter for the order. onResult
 * stores the order in orderDetails, fills the header, parcels and log, and then picks which
 * buttons to show; the click handlers and showParcel read orderDetails, so they rely on a load
 * having succeeded. Action replies show the server message and post a TaggedValue, and
 * onEventHandled reloads on codes 4, 55, 56 and 57 once an order is held.
 */
package com.calverex.ordermodule.view.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calverex.common.base.BaseActivity;
import com.calverex.common.base.BaseBean;
import com.calverex.common.bean.PayDataBean;
import com.calverex.common.holder.TaggedValue;
import com.calverex.common.util.DensityUtils;
import com.calverex.common.util.ToastUtils;
import com.calverex.common.widget.popup.TipPopup;
import com.calverex.ordermodule.R;
import com.calverex.ordermodule.data.bean.AppendStockBean;
import com.calverex.ordermodule.data.bean.OrderDetailsBean;
import com.calverex.ordermodule.view.LogisticsInfoActivity;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;

/**
 * Detail of a purchase order (bought from a dealer) or a sales order (sold to one): status,
 * consignee, goods by parcel and the order log, with the actions the status allows.
 */
public class OrderDetailsActivity extends BaseActivity implements OrderDetailsView {

    /**
     * initView overwrites this from the intent extra "id", so it holds the same value whether the
     * screen was opened by start or by a route that puts that extra.
     */
    @Autowired(name = "id")
    String orderId;
    /**
     * Read again in initView with a default of false; true shows the send button and hides the
     * buyer-side cancel, pay, refund, receive and append buttons.
     */
    @Autowired(name = "is_sale")
    boolean isSale;

    /**
     * Null until the first onResult; onViewClick and showParcel read it directly, and
     * onEventHandled skips reloading while it is null.
     */
    OrderDetailsBean orderDetails;
    OrderDetailsPresenter presenter;
    DeliveryAdapter deliveryAdapter;
    private ParcelGoodsAdapter goodsAdapter;
    private OrderLogAdapter logAdapter;
    private LinearLayout container;
    private TextView statusText;
    private TextView snText;
    private TextView consigneeText;
    private TextView addressText;
    private TextView priceText;
    private TextView cancelButton;
    private TextView payButton;
    private TextView refundButton;
    private TextView receiveButton;
    private TextView logisticsButton;
    private TextView sendButton;
    private TextView appendButton;

    /**
     * Puts the two extras under the same keys initView reads back.
     */
    public static void start(Context context, String id, boolean isSale) {
        Intent intent = new Intent(context, OrderDetailsActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("is_sale", isSale);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        orderId = getIntent().getStringExtra("id");
        isSale = getIntent().getBooleanExtra("is_sale", false);
        // The presenter gets isSale along with this view, so the order side is fixed for the
        // activity's life.
        presenter = new OrderDetailsPresenter(this, isSale);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.order_details_activity;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        container = findViewById(R.id.container);
        statusText = findViewById(R.id.tv_status);
        snText = findViewById(R.id.tv_order_sn);
        consigneeText = findViewById(R.id.tv_name);
        // The consignee line is clickable: onViewClick opens a popup with the contact phone.
        consigneeText.setOnClickListener(this);
        addressText = findViewById(R.id.tv_address);
        priceText = findViewById(R.id.tv_price);

        RecyclerView deliveryList = findViewById(R.id.rv_tab);
        // Parcels are shown as horizontal tabs, and the activity is the adapter's listener, so a
        // tab change reaches onPageChanged.
        deliveryList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        deliveryAdapter = new DeliveryAdapter(this);
        deliveryAdapter.setListener(this);
        deliveryList.setAdapter(deliveryAdapter);

        RecyclerView goodsList = findViewById(R.id.rv_goods);
        goodsList.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is off so this list hands scrolling to its parent, as the log list
        // below also does.
        goodsList.setNestedScrollingEnabled(false);
        goodsAdapter = new ParcelGoodsAdapter(this);
        goodsList.setAdapter(goodsAdapter);

        RecyclerView logList = findViewById(R.id.rv_log);
        logList.setLayoutManager(new LinearLayoutManager(this));
        logList.setNestedScrollingEnabled(false);
        logAdapter = new OrderLogAdapter(this);
        logList.setAdapter(logAdapter);

        cancelButton = findViewById(R.id.tv_cancel);
        payButton = findViewById(R.id.tv_pay);
        refundButton = findViewById(R.id.tv_refund);
        receiveButton = findViewById(R.id.tv_receive);
        logisticsButton = findViewById(R.id.tv_logistics);
        sendButton = findViewById(R.id.tv_send);
        appendButton = findViewById(R.id.tv_append);
        // All seven action buttons share onViewClick, which tells them apart by view id; onResult
        // sets which of them are visible.
        for (TextView button : new TextView[]{cancelButton, payButton, refundButton, receiveButton, logisticsButton, sendButton, appendButton}) {
            button.setOnClickListener(this);
        }
    }

    @Override
    protected View getLoadingTarget() {
        return container;
    }

    @Override
    protected void loadData() {
        // The same presenter call is what onEventHandled uses to refresh the order.
        presenter.loadOrderDetails(orderId);
    }

    @Override
    protected void onViewClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_name) {
            // Every branch reads orderDetails, so these clicks assume onResult has already run.
            new TipPopup.TipPopupBuilder(this).setMessage(orderDetails.getConsignee().getContactPhone())
                    .setListener(new CallConsigneeListener(this)).show(container);
        } else if (id == R.id.tv_cancel) {
            // Cancel, refund and receive each open a confirmation popup instead of acting at once;
            // what happens on confirm is left to the listener built with this activity.
            new TipPopup.TipPopupBuilder(this).setMessage(getStringRes(R.string.order_is_cancel_order))
                    .setListener(new CancelOrderListener(this)).show(container);
        } else if (id == R.id.tv_pay) {
            // Paying goes straight to the presenter with the trade id, without a popup; the pay
            // data comes back in onPayData.
            presenter.payOrder(orderDetails.getTradeId());
        } else if (id == R.id.tv_refund) {
            new TipPopup.TipPopupBuilder(this).setMessage(getStringRes(R.string.order_is_refund))
                    .setListener(new RefundClickListener(this)).show(container);
        } else if (id == R.id.tv_receive) {
            new TipPopup.TipPopupBuilder(this).setMessage(getStringRes(R.string.order_is_confirm_receive))
                    .setListener(new SplitOrderListener(this)).show(container);
        } else if (id == R.id.tv_logistics) {
            // The true flag passed to LogisticsInfoActivity is the same for both sale and purchase
            // orders.
            LogisticsInfoActivity.start(this, orderDetails.getId(), true);
        } else if (id == R.id.tv_send) {
            OrderSendActivity.start(this, orderDetails.getId());
        } else if (id == R.id.tv_append) {
            // Appending stock also skips the popup; the reply arrives in onAppendStockResult.
            presenter.appendStock(orderDetails.getId());
        }
    }

    /**
     * A parcel tab was tapped: its goods are shown, and receipt can be confirmed for a shipped one.
     */
    @Override
    public void onPageChanged(int position) {
        showParcel();
    }

    private void showParcel() {
        // getSelectedItem can be null when there are no parcels; the goods list then gets null and
        // the receive button stays hidden.
        OrderDetailsBean.DeliveryBean parcel = deliveryAdapter.getSelectedItem();
        goodsAdapter.setItems(parcel == null ? null : parcel.getList());
        String status = orderDetails.getStatus().getStatus();
        // Only a shipped parcel (not the unshipped or received groups) of a purchase order can be
        // received, while the order is being delivered.
        boolean shipped = parcel != null && !"-1".equals(parcel.getId()) && !"-2".equals(parcel.getId());
        // Example: a purchase order (isSale false) with status "403" and a selected parcel with id
        // "7" shows the button; the same parcel on a sales order, or parcel "-1", hides it.
        receiveButton.setVisibility(!isSale && shipped && ("402".equals(status) || "403".equals(status)
                || "500".equals(status) || "501".equals(status)) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onRequestStart() {
        loadingLayout.showLoading();
    }

    @Override
    public void onFinish() {
        showLoadingDialog();
    }

    @Override
    public void onResult(BaseBean<OrderDetailsBean> bean) {
        // orderDetails is replaced on every load, so all the buttons below are recomputed from the
        // new status each time.
        stopLoading();
        orderDetails = bean.getResult();
        String status = orderDetails.getStatus().getStatus();
        statusText.setText(orderDetails.getStatus().getTxt());
        snText.setText("订单编号：" + orderDetails.getSn());
        consigneeText.setText(orderDetails.getConsignee().getContactName() + "  "
                + DensityUtils.formatPhone(orderDetails.getConsignee().getContactPhone()));
        addressText.setText(orderDetails.getConsignee().getAddress());
        priceText.setText("¥" + orderDetails.getTradeTotalFee());
        // Selecting tab 0 makes the first parcel current, and the showParcel call at the end then
        // shows its goods.
        deliveryAdapter.setItems(orderDetails.getOrderItem().getDelivery());
        deliveryAdapter.select(0);
        logAdapter.setItems(orderDetails.getLog());
        // notifyDataSetChanged redraws the log after its items are replaced.
        logAdapter.notifyDataSetChanged();

        // The status string is sorted into groups that switch on buttons: waitPay shows cancel and
        // pay, waitSend shows refund, and sending or delivered shows logistics. Example: status
        // "411" on a sales order shows only send, while on a purchase order it shows only refund.
        boolean waitPay = "200".equals(status);
        boolean waitSend = "400".equals(status) || "401".equals(status) || "411".equals(status);
        boolean sending = "402".equals(status) || "412".equals(status);
        boolean delivered = "403".equals(status) || "500".equals(status) || "501".equals(status) || "600".equals(status);
        cancelButton.setVisibility(!isSale && waitPay ? View.VISIBLE : View.GONE);
        payButton.setVisibility(!isSale && waitPay ? View.VISIBLE : View.GONE);
        refundButton.setVisibility(!isSale && waitSend ? View.VISIBLE : View.GONE);
        logisticsButton.setVisibility(sending || delivered ? View.VISIBLE : View.GONE);
        sendButton.setVisibility(isSale && ("411".equals(status) || "412".equals(status)) ? View.VISIBLE : View.GONE);
        appendButton.setVisibility(!isSale && "600".equals(status) ? View.VISIBLE : View.GONE);
        // showParcel runs last because it needs orderDetails set and a parcel already selected.
        showParcel();
    }

    @Override
    public void onError(String message, int code) {
        // Code 1 is a failed load and shows the error page; an action failure ends the dialog.
        if (code == 1) {
            loadingLayout.showError();
        } else {
            hideLoadingDialog();
        }
    }

    @Override
    public void onStringResult(BaseBean<String> baseBean) {
        // A string reply ends the dialog, shows the server message and posts TaggedValue 55, one
        // of the codes onEventHandled reloads on.
        hideLoadingDialog();
        ToastUtils.showLong(baseBean.getMsg());
        EventBus.getDefault().post(new TaggedValue(55));
    }

    @Override
    public void onPayData(BaseBean<PayDataBean> baseBean) {
        hideLoadingDialog();
        // The pay data goes to the "/car/pay" route as the serializable "data" extra with four
        // true flags; this screen does not wait for the payment outcome.
        ARouter.getInstance().build("/car/pay")
                .withSerializable("data", baseBean.getResult())
                .withBoolean("refresh_num", true)
                .withBoolean("from_order", true)
                .withBoolean("from_tradition", true)
                .withBoolean("from_details", true)
                .navigation();
    }

    @Override
    public void onConfirmResult(BaseBean<String> baseBean) {
        hideLoadingDialog();
        ToastUtils.showLong(baseBean.getMsg());
        // Posts 56, which is also a reload code in onEventHandled.
        EventBus.getDefault().post(new TaggedValue(56));
    }

    @Override
    public void onAppendStockResult(BaseBean<AppendStockBean> baseBean) {
        hideLoadingDialog();
        ToastUtils.showLong(baseBean.getMsg());
        // Posts TaggedValue 1, which is not among the codes onEventHandled reloads on.
        EventBus.getDefault().post(new TaggedValue(1));
        // Only a result status of 1 opens the purchase list with the returned ids, cast to
        // Serializable for the extra; any other status just shows the message.
        if (baseBean.getResult().getStatus() == 1) {
            ARouter.getInstance().build("/car/purchaselist")
                    .withSerializable("ids", (Serializable) baseBean.getResult().getIds())
                    .navigation();
        }
    }

    @Override
    public void onRequestError() {
        hideLoadingDialog();
    }

    /**
     * 4: the order was paid or changed; 55: it was cancelled; 56: goods were received; 57: goods
     * were shipped. Each reloads it.
     */
    @Override
    protected void onEventHandled(int code, Object extra) {
        // The null check skips events that arrive before the first load has finished, since
        // loadData handles that load.
        if ((code == 4 || code == 55 || code == 56 || code == 57) && orderDetails != null) {
            presenter.loadOrderDetails(orderId);
        }
    }
}
