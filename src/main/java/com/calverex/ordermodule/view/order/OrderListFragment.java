/*
 * One tab of the order list: it pages orders for a single status through OrderPresenter into
 * OrderListAdapter, with pull-to-refresh, load-more and an optional date and keyword filter.
 * pageNo is the page to request next and advances after every result; refresh and filter reset it
 * to 1. Card and button clicks come back through onItemAction and lead to payment, logistics,
 * shipping or the details screen. Event bus messages refresh the tab only after its first load,
 * and only when the tab's status is among those the event type lists.
 */
package com.calverex.ordermodule.view.order;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calverex.common.base.BaseBean;
import com.calverex.common.base.BaseFragment;
import com.calverex.common.bean.PageBean;
import com.calverex.common.bean.PayDataBean;
import com.calverex.common.holder.TaggedValue;
import com.calverex.common.util.ToastUtils;
import com.calverex.ordermodule.R;
import com.calverex.ordermodule.data.bean.AppendStockBean;
import com.calverex.ordermodule.data.bean.TraditionOrderBean;
import com.calverex.ordermodule.view.LogisticsInfoActivity;

import java.io.Serializable;
import java.util.HashMap;

public final class OrderListFragment extends BaseFragment implements TraditionOrderView {
    private String status; // 订单类型
    private SmartRefreshLayout refreshLayout; // 智能刷新布局
    private ImageView replenishButton; // 补货按钮
    private RecyclerView recyclerView; // 中部列表
    private OrderListAdapter adapter; // 列表适配器
    private int pageNo = 1; // 当前页
    private boolean hasLoaded; // 是否已经请求过数据
    private OrderPresenter presenter;
    /**
     * Empty strings mean no filter; applyFilter may replace them with null when a key is missing
     * from its map.
     */
    private String startTime = "", endTime = "", orderKey = "";
    private TraditionOrderBean.ListBean selectedOrder;
    /**
     * Set by forceRefresh and read by isLazyLoad; nothing here resets it.
     */
    private boolean needsRefresh;
    private boolean isSale;

    public static OrderListFragment newInstance(String status, boolean isSale) {
        Bundle arguments = new Bundle();
        arguments.putString("status", status);
        arguments.putBoolean("is_sale", isSale);
        OrderListFragment fragment = new OrderListFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected void initData(Bundle bundle) {
        isSale = bundle.getBoolean("is_sale");
        status = bundle.getString("status");
        presenter = new OrderPresenter(this, isSale);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.order_list_fragment_layout;
    }

    @Override
    protected void initView(View rootView) {
        recyclerView = rootView.findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new OrderListAdapter(getContext(), isSale); // 注意: 卖家时此参数有作用
        // The fragment itself is the adapter's listener, so card and button clicks land in
        // onItemAction.
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
        refreshLayout = rootView.findViewById(R.id.refresh);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        replenishButton = rootView.findViewById(R.id.iv_replenishment);
        replenishButton.setOnClickListener(this);

        // 仅当是卖家并且是已收货界面才显示补货按钮
        if (isSale && status.equals("received"))
            replenishButton.setVisibility(View.VISIBLE);
        else replenishButton.setVisibility(View.GONE);
    }

    @Override
    protected void onRefreshRequested() {
        // A refresh drops any filter as well as returning to the first page.
        pageNo = 1;
        startTime = "";
        endTime = "";
        orderKey = "";
        loadData();
    }

    @Override
    protected void onLoadMoreRequested() {
        // Load-more keeps pageNo and the filter, requesting the page after the last one received.
        loadData();
    }

    public void forceRefresh() {
        needsRefresh = true;
    }

    @Override
    protected boolean isLazyLoad() {
        // 全部订单或已请求刷新时返回 true
        if ("all".equals(status) || needsRefresh)
            return true;
        else return super.isLazyLoad();
    }

    @Override
    protected View getLoadingTarget() {
        return refreshLayout;
    }

    @Override
    protected void loadData() {
        // No request is made while the presenter has not been created.
        if (presenter != null)
            presenter.loadOrders(status, pageNo, startTime, endTime, orderKey);
    }

    @Override
    protected void onViewClick(View v) {
        if (v.getId() == R.id.iv_replenishment) {
            // 补货功能
            presenter.appendStock();
        }
    }

    //--------------------------------------- TraditionOrderView -----------------------------------

    @Override
    public void onRequestStart() {
        loadingLayout.showLoading();
    }

    @Override
    public void onFinish() {
        showLoadingDialog();
    }

    @Override
    public void onResult(BaseBean<TraditionOrderBean> baseBean) {
        hasLoaded = true;
        // The first page replaces the list instead of adding to it and ends the refresh animation.
        if (pageNo == 1) {
            adapter.clearItems();
            refreshLayout.finishRefresh();
        }
        PageBean page = baseBean.getResult().getPage();
        // With lastPage 3, pages 1 to 3 are appended and pageNo becomes 4, so the next load-more
        // lands here and ends with no more data; the toast is skipped when page 1 itself is past
        // lastPage, as with lastPage 0.
        if (pageNo > page.getLastPage()) {
            if (pageNo > 1) ToastUtils.showLong(getStringRes(R.string.no_more_data));
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            adapter.appendItems(baseBean.getResult().getList());
            refreshLayout.finishLoadMore();
        }
        stopLoading();
        // Advances even when nothing was appended.
        pageNo++;
    }

    @Override
    public void onError(String error, int code) {
        // Code 1 switches the page to the error layout; any other code shows the message as a
        // toast and closes the loading dialog.
        if (code == 1) loadingLayout.showError();
        else {
            ToastUtils.showLong(error);
            hideLoadingDialog();
        }
    }

    public void applyFilter(HashMap<String, String> filter) {
        // Clears the list and re-enables load-more before the filtered first page arrives.
        adapter.clearItems();
        refreshLayout.setNoMoreData(false);
        pageNo = 1;
        // Keys absent from the map give null here, which is passed on to loadOrders as is.
        startTime = filter.get("start_time");
        endTime = filter.get("end_time");
        orderKey = filter.get("order_key");
        loadData();
    }

    @Override
    public void onItemAction(Object o, int adapterPosition) {
        View view = (View) o;
        // The order comes from the tag OrderListAdapter set on the view, not from adapterPosition.
        selectedOrder = (TraditionOrderBean.ListBean) view.getTag();
        if (view.getId() == R.id.tv_status_btn) {
            // 立即付款，物流信息，发货按钮点击
            String displayText = ((TextView) view).getText().toString();
            // Dispatches on the button's visible text, so these strings must match the ones
            // OrderListAdapter sets exactly.
            switch (displayText){
                case "立即付款":
                    // Payment uses the trade id, while logistics, shipping and details use the
                    // order id.
                    presenter.loadPayData(selectedOrder.getTradeId());
                    break;
                case "物流信息":
                    LogisticsInfoActivity.start(getContext(), selectedOrder.getId(), true);
                    break;
                case "发货":
                    // start order send activity
                    OrderSendActivity.start(getContext(), selectedOrder.getId());
                    break;
            }

        } else {
            OrderDetailsActivity.start(getContext(), selectedOrder.getId(), isSale);
        }
    }

    @Override
    public void onPayResult(BaseBean<PayDataBean> baseBean) {
        hideLoadingDialog();
        // start pay activity
        PayDataBean data = baseBean.getResult();
        // Opens the payment screen by route with the pay data and flags marking it as started from
        // this list rather than from order details.
        ARouter.getInstance().build("/car/pay")
                .withBoolean("refresh_num", true)
                .withBoolean("from_order", true)
                .withSerializable("data", data)
                .withBoolean("from_tradition", true)
                .withBoolean("from_details", false)
                .navigation();
    }

    @Override
    public void onAppendStockResult(BaseBean<AppendStockBean> baseBean) {
        hideLoadingDialog();
        ToastUtils.showLong(baseBean.getMsg());
        // The event is posted before any navigation, whatever the result's status.
        org.greenrobot.eventbus.EventBus.getDefault().post(new TaggedValue(1));
        // Only status 1 opens the purchase list; the id list must be Serializable or the cast
        // fails.
        if (baseBean.getResult().getStatus() == 1) {
            // 状态为 1 时带上返回的 id 列表跳转到进货单
            ARouter.getInstance().build("/car/purchaselist")
                    .withSerializable("ids", (Serializable) baseBean.getResult().getIds())
                    .navigation();
        }
    }

    @Override
    public void onComplete() {
        hideLoadingDialog();
    }

    //---------------------------------------- EventBus Handler ------------------------------------

    @Override
    protected void onEventHandled(int type, Object source) {
        // Events before the first successful load are ignored.
        if (hasLoaded) {
            // Each event type refreshes only the tabs whose status it names; all is named by every
            // type.
            if (type == 4) {
                if (status.equals("all") || status.equals("pay") || status.equals("received")) {
                    onRefreshRequested();
                }
            } else if (type == 55) {
                if (status.equals("all") || status.equals("pay"))
                    onRefreshRequested();
            } else if (type == 5) {
                if (status.equals("all") || status.equals("received"))
                    onRefreshRequested();
            } else if (type == 56) {
                if (status.equals("all") || status.equals("receipt") || status.equals("success"))
                    onRefreshRequested();
            } else if (type == 57) {
                if (status.equals("all") || status.equals("received") || status.equals("receipt"))
                    onRefreshRequested();
            }
        }
    }

}
