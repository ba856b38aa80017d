/*
 * Lists the items of one order for after-sale handling and sends each item's action button to the
 * matching screen or confirmation popup. The order arrives as the serializable "data" extra in
 * initView, and loadData uses its id to ask AfterSalePresenter for the items, which onResult
 * appends to the adapter. onItemAction stores the tapped item and its adapter position. Later
 * callbacks then change that row in place: the cancel and refund results, and events 32 and 40.
 * Each sets a new StatusBean, redraws the row and posts TaggedValue 38.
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
import com.calverex.common.bean.OrderListBean;
import com.calverex.common.holder.TaggedValue;
import com.calverex.common.util.ToastUtils;
import com.calverex.common.widget.popup.TipPopup;
import com.calverex.ordermodule.R;
import com.calverex.ordermodule.adapter.AfterSaleGoodsAdapter;
import com.calverex.ordermodule.data.bean.RemoveEvent;
import com.calverex.ordermodule.data.bean.SelectAfterSaleBean;
import com.calverex.ordermodule.presenter.AfterSalePresenter;

import org.greenrobot.eventbus.EventBus;

public class SelectAfterSaleGoodsActivity extends BaseActivity implements SelectAfterSaleView {
    private LinearLayout container;
    private TextView orderNumberText;
    private TextView serviceButton;
    private RecyclerView itemList;

    private AfterSaleGoodsAdapter adapter;
    AfterSalePresenter presenter;
    /**
     * Null until the first item action; showCancelResult, showRefundResult and events 32 and 40
     * all write to it, so they depend on a row having been tapped first.
     */
    SelectAfterSaleBean.OrderItemBean selectedItem;

    private int position;
    private OrderListBean.ListBean order;

    public static void start(Context context, OrderListBean.ListBean order) {
        Intent intent = new Intent(context, SelectAfterSaleGoodsActivity.class);
        // The order is read back with getSerializableExtra, so ListBean has to be Serializable for
        // this extra to survive.
        intent.putExtra("data", order);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.order_after_sale_sel_goods_activity;
    }

    @Override
    protected void onViewClick(View view) {

    }

    @Override
    protected void initView() {
        order = (OrderListBean.ListBean) getIntent().getSerializableExtra("data");

        presenter = new AfterSalePresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        container = (LinearLayout) findViewById(R.id.container);
        orderNumberText = (TextView) findViewById(R.id.tv_order_number);
        serviceButton = (TextView) findViewById(R.id.tv_kefu);
        serviceButton.setOnClickListener(this);
        itemList = (RecyclerView) findViewById(R.id.rv);

        itemList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AfterSaleGoodsAdapter(this);
        adapter.setListener(this);
        itemList.setAdapter(adapter);
    }

    @Override
    protected View getLoadingTarget() {
        return container;
    }

    @Override
    protected void loadData() {
        // The order set in initView must be present by this point; its id is the only input to the
        // load.
        presenter.loadAfterSale(order.getId());
    }

    @Override
    public void onItemAction(Object object, int position) {
        TextView view = (TextView) object;
        selectedItem = (SelectAfterSaleBean.OrderItemBean) view.getTag();
        this.position = position;

        // The action is picked by comparing the button's visible text with string resources.
        // Changing a resource string changes the routing, and text that matches none of them does
        // nothing.
        String text = view.getText().toString();

        if (getStringRes(R.string.order_apply_after_sale).equals(text)) {
            // Ids are turned into strings with "" +. Apply and re-apply open the same screen and
            // differ only in the last boolean, false here and true below.
            ApplyAfterSaleActivity.start(this, "" + selectedItem.getOrdersItemId(), "" + selectedItem.getReturnOrdersId(), true, false);
        } else if (getStringRes(R.string.order_apply_send).equals(text)) {
            ShipActivity.start(this, "" + selectedItem.getReturnOrdersId(), true);
        } else if (getStringRes(R.string.order_cancel_apply).equals(text)) {
            // Cancelling needs confirmation first; the popup listener gets this activity, which
            // later receives showCancelResult.
            new TipPopup.TipPopupBuilder(this).setMessage(getStringRes(R.string.order_is_cancel_apply)).setListener(new SelectGoodsRefundAction(this)).showDefault();
        } else if (getStringRes(R.string.order_re_apply).equals(text)) {
            ApplyAfterSaleActivity.start(this, "" + selectedItem.getOrdersItemId(), "" + selectedItem.getReturnOrdersId(), true, true);
        } else if (getStringRes(R.string.order_apply_confirm).equals(text)) {
            new TipPopup.TipPopupBuilder(this).setMessage(getStringRes(R.string.order_is_receive)).setListener(new SelectGoodsExchangeAction(this)).showDefault();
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
    public void onResult(BaseBean<SelectAfterSaleBean> baseBean) {
        stopLoading();
        // The order number comes from the order passed in the intent, not from the response; the
        // response only supplies the item rows.
        orderNumberText.setText("订单编号：" + order.getSn());
        adapter.appendItems(baseBean.getResult().getOrderItem());
    }

    @Override
    public void onError(String message, int code) {
        stopLoading();
    }

    @Override
    public void showCancelResult(BaseBean<String> baseBean) {
        ToastUtils.showLong(baseBean.getMsg());

        hideLoadingDialog();
        // A locally built status replaces the row's status, so the row redraws without fetching
        // the list again.
        SelectAfterSaleBean.OrderItemBean.StatusBean bean = new SelectAfterSaleBean.OrderItemBean.StatusBean();
        bean.setStatus("800");
        bean.setTxt("取消申请");
        selectedItem.setStatus(bean);
        adapter.notifyItemChanged(position);
        EventBus.getDefault().post(new TaggedValue(38));
    }


    @Override
    public void showRefundResult(BaseBean<String> baseBean) {
        ToastUtils.showLong(baseBean.getMsg());

        SelectAfterSaleBean.OrderItemBean.StatusBean bean = new SelectAfterSaleBean.OrderItemBean.StatusBean();
        bean.setStatus("700");
        bean.setTxt("售后成功");
        selectedItem.setStatus(bean);
        adapter.notifyItemChanged(position);
        EventBus.getDefault().post(new TaggedValue(38));
        hideLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    protected void onEventHandled(int what, Object object) {
        switch (what) {
            // Event 32 carries the new return-order id as a String. After the row is updated, the
            // loop returns early if any item still has status "100", so RemoveEvent is posted only
            // when none is left. For example, statuses "101", "100" and "700" give no RemoveEvent.
            case 32:
                SelectAfterSaleBean.OrderItemBean.StatusBean bean = new SelectAfterSaleBean.OrderItemBean.StatusBean();
                bean.setStatus("101");
                bean.setTxt("等待卖家审核");
                selectedItem.setStatus(bean);
                selectedItem.setReturnOrdersId((String) object);
                adapter.notifyItemChanged(position);
                EventBus.getDefault().post(new TaggedValue(38));
                for (SelectAfterSaleBean.OrderItemBean bean1 : adapter.getItems()) {
                    // Every item must have a non-null StatusBean, or this comparison fails.
                    if (bean1.getStatus().getStatus().equals("100")) {
                        return;
                    }
                }
                EventBus.getDefault().post(new RemoveEvent());
                break;
            case 40:
                // Event 40 is posted by ShipActivity when it is opened from this screen. The
                // shipping data it carries is not read here; only the row status changes.
                SelectAfterSaleBean.OrderItemBean.StatusBean bean1 = new SelectAfterSaleBean.OrderItemBean.StatusBean();
                bean1.setStatus("400");
                bean1.setTxt("等待卖家收货");
                selectedItem.setStatus(bean1);
                adapter.notifyItemChanged(position);
                EventBus.getDefault().post(new TaggedValue(38));
                break;
        }
    }
}
