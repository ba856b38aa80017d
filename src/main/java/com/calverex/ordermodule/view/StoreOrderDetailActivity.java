/*
 * Loads one store order by the id passed through start and fills a fixed set of text views and two
 * lists from it. initView reads the id and creates the presenter, initData binds the views and
 * adapters, and loadData asks the presenter for the detail. The presenter answers through
 * onRequestStart, onFinish, onResult or onError. An event with code 19 repeats the same request.
 */
package com.calverex.ordermodule.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calverex.common.base.BaseActivity;
import com.calverex.common.base.BaseBean;
import com.calverex.common.util.DensityUtils;
import com.calverex.ordermodule.R;
import com.calverex.ordermodule.adapter.LogDetailAdapter;
import com.calverex.ordermodule.adapter.OrderGoodsAdapter;
import com.calverex.ordermodule.data.bean.StoreOrderDetailBean;
import com.calverex.ordermodule.presenter.StoreOrderDetailPresenter;

/**
 * Detail of an order placed in my store: status, buyer, consignee, goods, totals and the log.
 */
public class StoreOrderDetailActivity extends BaseActivity implements StoreOrderDetailView {
    private String orderId;
    private StoreOrderDetailPresenter presenter;
    private LinearLayout container;
    private TextView statusText;
    private TextView snText;
    private TextView buyerText;
    private TextView consigneeText;
    private TextView addressText;
    private TextView totalText;
    private TextView freightText;
    private TextView priceText;
    private OrderGoodsAdapter goodsAdapter;
    private LogDetailAdapter logAdapter;

    public static void start(Context context, String id) {
        Intent intent = new Intent(context, StoreOrderDetailActivity.class);
        // The id travels as the "id" extra, which initView reads back.
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        // loadData and onEventHandled both use orderId and presenter, so this must run before
        // either of them.
        orderId = getIntent().getStringExtra("id");
        presenter = new StoreOrderDetailPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.order_store_detail_activity;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        container = findViewById(R.id.container);
        statusText = findViewById(R.id.tv_status);
        snText = findViewById(R.id.tv_order_sn);
        buyerText = findViewById(R.id.tv_buyer);
        consigneeText = findViewById(R.id.tv_name);
        addressText = findViewById(R.id.tv_address);
        totalText = findViewById(R.id.tv_total_price);
        freightText = findViewById(R.id.tv_freight_price);
        priceText = findViewById(R.id.tv_pay_price);

        RecyclerView goodsList = findViewById(R.id.rv_goods);
        goodsList.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is turned off, so this list does not pass nested scroll events to its
        // parent.
        goodsList.setNestedScrollingEnabled(false);
        goodsAdapter = new OrderGoodsAdapter(this);
        goodsList.setAdapter(goodsAdapter);

        RecyclerView logList = findViewById(R.id.rv_log);
        logList.setLayoutManager(new LinearLayoutManager(this));
        // Set up the same way as the goods list.
        logList.setNestedScrollingEnabled(false);
        logAdapter = new LogDetailAdapter(this);
        logList.setAdapter(logAdapter);
    }

    @Override
    protected View getLoadingTarget() {
        // Loading and error states cover this container, not the whole screen.
        return container;
    }

    @Override
    protected void loadData() {
        presenter.loadStoreOrderDetail(orderId);
    }

    @Override
    protected void onViewClick(View v) {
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
    public void onResult(BaseBean<StoreOrderDetailBean> bean) {
        // Ends the loading state before the views are filled.
        stopLoading();
        // The result, its status and its consignee are all used directly, so the response must
        // carry each of them.
        StoreOrderDetailBean detail = bean.getResult();
        statusText.setText(detail.getStatus().getTxt());
        snText.setText("订单编号：" + detail.getSn());
        // A fixed label, then the distributor store and the contact name joined by one space.
        buyerText.setText("买家：" + detail.getDistributorStore() + " " + detail.getContactName());
        // The consignee's name and its phone, formatted by DensityUtils, are joined by two spaces.
        consigneeText.setText(detail.getConsignee().getContactName() + "  "
                + DensityUtils.formatPhone(detail.getConsignee().getContactPhone()));
        addressText.setText(detail.getConsignee().getAddress());
        // Amounts are shown as received with a ¥ sign in front; no rounding or formatting is done
        // here.
        totalText.setText("¥" + detail.getGoodsTotalFee());
        freightText.setText("¥" + detail.getFreightFee());
        priceText.setText("¥" + detail.getTradeTotalFee());
        goodsAdapter.setItems(detail.getOrderItem());
        // Each adapter gets its new list and is redrawn in full.
        goodsAdapter.notifyDataSetChanged();
        logAdapter.setItems(detail.getLog());
        logAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(String message, int code) {
        // Only the error state is shown; the message and code are not displayed.
        loadingLayout.showError();
    }

    /**
     * 19: the store order was audited.
     */
    @Override
    protected void onEventHandled(int code, Object extra) {
        if (code == 19) {
            // Calls the presenter directly with the same orderId, which is the request that
            // loadData makes.
            presenter.loadStoreOrderDetail(orderId);
        }
    }
}
