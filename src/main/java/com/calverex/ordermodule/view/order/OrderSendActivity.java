/*
 * Lists the goods of an order for shipping and lets the user pick which ones to send. loadData
 * asks OrderSendPresenter for the items, and onResult stores the OrderSendBean and fills
 * SendGoodsAdapter. The select-all toggle and the count label are kept in step with the adapter's
 * selection. Next passes the chosen goods and the loaded bean's id to SendOrderActivity, and event
 * code 57 closes this screen.
 */
package com.calverex.ordermodule.view.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calverex.common.base.BaseActivity;
import com.calverex.common.base.BaseBean;
import com.calverex.common.util.ToastUtils;
import com.calverex.ordermodule.R;
import com.calverex.ordermodule.data.bean.OrderSendBean;

import java.util.List;

/**
 * 订单发货
 */
public class OrderSendActivity extends BaseActivity implements OrderSendView {

    /**
     * Taken from the "id" extra in initView and used only to request the items.
     */
    private String orderId;

    public RecyclerView goodsRecycler;
    private SendGoodsAdapter goodsAdapter;
    public TextView selectAllView;
    public TextView selectedCountText;
    public TextView nextView;

    private OrderSendPresenter presenter;
    /**
     * Null until onResult arrives. The next step reads its id, not orderId.
     */
    private OrderSendBean sendBean;

    public static void start(Context context, String orderId) {
        Intent intent = new Intent(context, OrderSendActivity.class);
        intent.putExtra("id", orderId);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        orderId = intent.getStringExtra("id");

        // The presenter gets this activity as its OrderSendView.
        presenter = new OrderSendPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.order_send_list_layout;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        goodsRecycler = findViewById(R.id.rv);
        goodsRecycler.setLayoutManager(new LinearLayoutManager(this));
        goodsAdapter = new SendGoodsAdapter(this);
        goodsRecycler.setAdapter(goodsAdapter);

        selectAllView = findViewById(R.id.tv_select_all);
        selectAllView.setOnClickListener(this);
        selectedCountText = findViewById(R.id.tv_hint_count);
        nextView = findViewById(R.id.tv_next);
        nextView.setOnClickListener(this);
    }

    /**
     * Select-all shows as selected exactly when the selected count equals the item count, which
     * includes an empty list (0 of 0).
     */
    @Override
    public void onPageChanged(int position) {
        // 更新全选状态、已选数量
        if (goodsAdapter.getSelectedCount() == goodsAdapter.getItemCount()) {
            selectAllView.setSelected(true);
        } else {
            selectAllView.setSelected(false);
        }
        selectedCountText.setText("已选 " + goodsAdapter.getSelectedCount() + " 种商品");
    }

    @Override
    protected View getLoadingTarget() {
        return goodsRecycler;
    }

    @Override
    protected void loadData() {
        // The load is started through presenter.loadShippingItems with the order id.
        presenter.loadShippingItems(orderId);
    }

    @Override
    protected void onViewClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_select_all) {
            // Toggles first, then applies the new state to every item and refreshes the count.
            selectAllView.setSelected(!selectAllView.isSelected());
            goodsAdapter.selectAll(selectAllView.isSelected());
            selectedCountText.setText("已选 " + goodsAdapter.getSelectedCount() + " 种商品");
        } else if (id == R.id.tv_next) {
            List<OrderSendBean.ListBean> selectedGoods = goodsAdapter.getSelectedGoods();
            // An empty selection only shows a toast. Otherwise the selection goes on, with the
            // bean's id turned into a String.
            if (selectedGoods.size() == 0) {
                ToastUtils.showLong("请选择商品！");
            } else {
                SendOrderActivity.start(this, "" + sendBean.getId(), selectedGoods);
            }
        }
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
    public void onResult(BaseBean<OrderSendBean> bean) {
        // Items are appended, so a second result adds to the rows already shown.
        sendBean = bean.getResult();
        goodsAdapter.appendItems(sendBean.getList());
        stopLoading();
    }

    @Override
    public void onError(String msg, int emptyType) {
        hideLoadingDialog();
    }

    @Override
    protected void onEventHandled(int code, Object extra) {
        switch (code) {
            case 57:
                finish();
                break;
        }
    }
}
