/*
 * Drives one order tab. The presenter fetches pages of orders for this tab's status and keyword,
 * and onResult merges them into the adapter while pageIndex tracks the next page to ask for. A tap
 * on a row button stores that order in selectedOrder and picks an action by button id and order
 * status. The presenter's success callbacks then read that same selectedOrder to navigate or
 * report. After a change, EventBus posts name the tabs that must reload, and each loaded tab that
 * matches restarts from page 1.
 */
package com.calverex.ordermodule.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calverex.common.base.BaseBean;
import com.calverex.common.base.BaseFragment;
import com.calverex.common.bean.OrderListBean;
import com.calverex.common.bean.PageBean;
import com.calverex.common.bean.PayDataBean;
import com.calverex.common.bean.PreSellSettleBean;
import com.calverex.common.holder.TaggedValue;
import com.calverex.common.util.ToastUtils;
import com.calverex.common.widget.popup.TipPopup;
import com.calverex.ordermodule.R;
import com.calverex.ordermodule.adapter.OrderListAdapter;
import com.calverex.ordermodule.data.bean.PaySuccessBean;
import com.calverex.ordermodule.data.bean.RemoveEvent;
import com.calverex.ordermodule.data.pair.StringPair;
import com.calverex.ordermodule.presenter.OrderListPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Paged list of my orders in one status tab ("all", "pay", "received", "receipt", "comment"), with
 * keyword search, pull-to-refresh and paging, and the row actions: pay, pay the balance, cancel,
 * confirm receipt, review and buy again.
 */
public final class OrderStatusFragment extends BaseFragment implements OrderStatusView {
    private RecyclerView recyclerView;
    private String status;
    private SmartRefreshLayout refreshLayout;
    private OrderListAdapter adapter;
    private OrderListPresenter presenter;
    /**
     * Set only by markNeedsRefresh; while true, isLazyLoad returns true whatever the status.
     */
    private boolean needReload;
    /**
     * Becomes true on the first page result and is never reset here; the event handlers ignore
     * tabs that have not loaded yet.
     */
    private boolean dataLoaded;
    /**
     * The next page to request, starting at 1. onResult raises it after every response, and a
     * refresh or a new search sets it back to 1.
     */
    private int pageIndex = 1;
    /**
     * Sent with every load; only search and clearSearch change it.
     */
    private String keyword = "";
    /**
     * The order whose row button was tapped last. cancelSelected, receiveSelected and the success
     * callbacks all read it, so onItemAction must have set it before any of them runs.
     */
    OrderListBean.ListBean selectedOrder;

    /**
     * The status goes in the arguments so it survives re-creation; initData reads it back under
     * the same "status" key.
     */
    public static OrderStatusFragment newInstance(String status) {
        Bundle args = new Bundle();
        args.putString("status", status);
        OrderStatusFragment fragment = new OrderStatusFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected final void initData(Bundle bundle) {
        this.status = bundle.getString("status");
        // The presenter is created here, so loadData does nothing until initData has run.
        this.presenter = new OrderListPresenter(this);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.order_fragment;
    }

    @Override
    protected final void initView(View view) {
        this.refreshLayout = view.findViewById(R.id.refresh);
        this.recyclerView = view.findViewById(R.id.rv_order);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        this.adapter = new OrderListAdapter(getContext());
        this.recyclerView.setAdapter(adapter);
        // The adapter reports row taps and button taps back here, through onPageChanged and
        // onItemAction.
        this.adapter.setListener(this);
        // Registers this fragment for both the pull-down and the pull-up gesture.
        this.refreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected final View getLoadingTarget() {
        return this.refreshLayout;
    }

    /**
     * The page that opens first, and the after-sale page of orders that can apply, load as soon
     * as their view exists.
     */
    @Override
    protected final boolean isLazyLoad() {
        // Example: a "can_apply" tab, or any tab after markNeedsRefresh, gets true; a "pay" tab
        // that was never marked gets the base class answer.
        return "can_apply".equals(this.status) || needReload ? true : super.isLazyLoad();
    }

    public final void markNeedsRefresh() {
        this.needReload = true;
    }

    /**
     * Pulling up asks for the next page.
     */
    @Override
    protected final void onLoadMoreRequested() {
        // pageIndex is not changed here; onResult already moved it to the next page after the last
        // response.
        this.loadData();
    }

    /**
     * Pulling down reloads from page 1.
     */
    @Override
    protected final void onRefreshRequested() {
        this.pageIndex = 1;
        // Going back to page 1 makes onResult clear the adapter and allow loading more again
        // before it fills the list.
        this.loadData();
    }

    @Override
    public final void loadData() {
        // presenter is null until initData, so an early call is ignored.
        if (this.presenter != null) {
            this.presenter.loadOrderList(this.status, this.keyword, this.pageIndex);
        }
    }

    /**
     * A new keyword restarts from page 1 so the results replace the old list.
     */
    public final void search(String keyword) {
        this.keyword = keyword;
        this.pageIndex = 1;
        this.loadData();
    }

    /**
     * Forgets the keyword; the list keeps its rows until the next load.
     */
    public final void clearSearch() {
        this.keyword = "";
    }

    @Override
    protected final void onViewClick(View view) {
    }

    /**
     * A row tap opens the order's detail, or, on the after-sale page, the choice of its goods to
     * apply for.
     */
    @Override
    public final void onPageChanged(int position) {
        // The position indexes the adapter's current items, so it must come from this adapter.
        OrderListBean.ListBean order = adapter.getItems().get(position);
        if ("can_apply".equals(this.status)) {
            SelectAfterSaleGoodsActivity.start(getContext(), order);
        } else {
            OrderDetailActivity.start(getContext(), this.status, order.getId());
        }
    }

    /**
     * A tap on a row's button (a view tagged with its order) or on one of its goods images.
     */
    @Override
    public final void onItemAction(Object data, int position) {
        // A View carries its order in its tag. Any other object is matched with contains against
        // every order's goods list, and the loop does not stop at the first match.
        if (!(data instanceof View)) {
            // A goods image: opens the order the goods belong to.
            for (OrderListBean.ListBean order : adapter.getItems()) {
                if (order.getOrderItem().contains(data)) {
                    OrderDetailActivity.start(getContext(), this.status, order.getId());
                }
            }
            return;
        }
        View view = (View) data;
        // Stored before the prompt or request, so the later confirm and success callbacks act on
        // this row.
        this.selectedOrder = (OrderListBean.ListBean) view.getTag();
        String orderStatus = this.selectedOrder.getStatus().getStatus();
        // The cancel button is checked first, so it always asks to cancel, whatever the order's
        // status; the branches below go by status.
        if (view.getId() == R.id.tv_cancel) {
            new TipPopup.TipPopupBuilder(getContext()).setMessage(getStringRes(R.string.order_is_cancel_order))
                    .setListener(new OrderStatusCancelListener(this, true)).showDefault();
        } else if ("100".equals(orderStatus) || "110".equals(orderStatus) || "113".equals(orderStatus)) {
            // Statuses "100", "110" and "113" pay through the trade id rather than the order id.
            presenter.payOrder(this.selectedOrder.getTradeId());
        } else if ("112".equals(orderStatus)) {
            // Status "112" requests the pre-sale settlement with the order id.
            presenter.loadPreSellSettle(this.selectedOrder.getId());
        } else if ("400".equals(orderStatus)) {
            // Status "400" asks before confirming receipt; the false flag sends the confirm to
            // receiveSelected.
            new TipPopup.TipPopupBuilder(getContext()).setMessage(getStringRes(R.string.order_is_confirm_receive))
                    .setListener(new OrderStatusCancelListener(this, false)).showDefault();
        } else if ("501".equals(orderStatus)) {
            EvaluateActivity.start(getContext(), this.selectedOrder.getId());
        } else {
            // Every status not listed above ends here and submits the whole selected order.
            presenter.submitOrderItems(this.selectedOrder);
        }
    }

    final void cancelSelected() {
        // Runs from the prompt's confirm and uses the order stored by onItemAction.
        presenter.cancelOrder(this.selectedOrder.getId());
    }

    final void receiveSelected() {
        presenter.confirmReceipt(this.selectedOrder.getId());
    }

    @Override
    public final void onRequestStart() {
        // Shows the full-screen loading state inside the view returned by getLoadingTarget.
        loadingLayout.showLoading();
    }

    @Override
    public final void onFinish() {
        // Shows the loading dialog that the action result methods below close with
        // hideLoadingDialog.
        showLoadingDialog();
    }

    @Override
    public final void onResult(BaseBean<OrderListBean> response) {
        this.dataLoaded = true;
        // Page 1 replaces the list, so old rows are cleared before new ones are appended.
        if (this.pageIndex == 1) {
            adapter.clearItems();
            this.refreshLayout.finishRefresh();
            this.refreshLayout.setNoMoreData(false);
        }
        // Needs a result that carries page data.
        PageBean page = response.getResult().getPage();
        // Example: with a last page of 3, pages 1 to 3 are appended; at pageIndex 4 the list is
        // treated as ended.
        if (this.pageIndex > page.getLastPage()) {
            // On page 1 an empty list reaches this branch without a toast, so an empty tab is not
            // reported as having no more data.
            if (this.pageIndex > 1) {
                ToastUtils.showLong(this.getStringRes(R.string.no_more_data));
            }
            this.refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            adapter.appendItems(response.getResult().getList());
            this.refreshLayout.finishLoadMore();
        }
        this.stopLoading();
        // Raised even when nothing was appended. Example: with a last page of 2, the loads take
        // the index to 3, and every later pull-up still takes the no-more branch.
        this.pageIndex++;
    }

    @Override
    public final void onError(String message, int code) {
        // Both finish calls run because either gesture may have started the failed load. pageIndex
        // is left unchanged, so the next try asks for the same page.
        this.refreshLayout.finishRefresh();
        this.refreshLayout.finishLoadMore();
        this.loadingLayout.showError();
    }

    /**
     * Both this tab and the one the order leaves or enters reload.
     */
    @Override
    public final void onCancelSuccess() {
        hideLoadingDialog();
        ToastUtils.showLong(getStringRes(R.string.order_cancel_success));
        // Example: a cancel from "all" posts ("all", "pay") and a cancel from "pay" posts ("pay",
        // "all"); this tab is always one of the pair.
        EventBus.getDefault().post(new StringPair(this.status, "all".equals(this.status) ? "pay" : "all"));
    }

    @Override
    public final void onReceiveSuccess() {
        hideLoadingDialog();
        // The same pattern with "receipt": from "all" the pair is ("all", "receipt"), and from any
        // other tab it is (that tab, "all").
        EventBus.getDefault().post(new StringPair(this.status, "all".equals(this.status) ? "receipt" : "all"));
        // A pair with the same name twice reloads only the "comment" tab.
        EventBus.getDefault().post(new StringPair("comment", "comment"));
        // The success screen is filled from selectedOrder, so the confirmed row must still be the
        // selected one.
        PaySuccessBean payResult = new PaySuccessBean();
        payResult.setId(this.selectedOrder.getId());
        payResult.setSn(this.selectedOrder.getSn());
        payResult.setTotalFee(this.selectedOrder.getTradeTotalFee());
        // Passes the same "400" status string that the row branch matched for confirming receipt.
        StatusSuccessActivity.start(getContext(), "400", payResult, false, false);
    }

    /**
     * The goods of the order were put in the cart again.
     */
    @Override
    public final void onActionSuccess(BaseBean<String> bean) {
        hideLoadingDialog();
        // The message shown comes from the response, not from a local string.
        ToastUtils.showLong(bean.getMsg());
        EventBus.getDefault().post(new TaggedValue(1));
    }

    @Override
    public final void onSettleLoaded(BaseBean<PreSellSettleBean> bean) {
        hideLoadingDialog();
        // sale_type gets the order's status string and settle_data the loaded settlement; both the
        // status and the id are read from selectedOrder at this moment.
        ARouter.getInstance().build("/car/settle")
                .withString("sale_type", this.selectedOrder.getStatus().getStatus())
                .withString("order_id", this.selectedOrder.getId())
                .withSerializable("settle_data", bean.getResult())
                .navigation();
    }

    @Override
    public final void onPayDataLoaded(BaseBean<PayDataBean> bean) {
        hideLoadingDialog();
        // refresh_num is true only for status "100"; the other flags mark this payment as started
        // from the order list.
        ARouter.getInstance().build("/car/pay")
                .withSerializable("data", bean.getResult())
                .withBoolean("refresh_num", "100".equals(this.selectedOrder.getStatus().getStatus()))
                .withBoolean("from_order", true)
                .withBoolean("from_tradition", false)
                .withBoolean("from_details", false)
                .navigation();
    }

    @Override
    public final void onActionFinished() {
        hideLoadingDialog();
    }

    /**
     * Posted when an order changes tab: the two statuses whose lists must reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onOrderMoved(StringPair tabs) {
        // A tab that never loaded ignores the post; a match on either name is enough to reload.
        if (this.dataLoaded && (this.status.equals(tabs.first) || this.status.equals(tabs.second))) {
            onRefreshRequested();
        }
    }

    /**
     * Every goods of an order has been applied for: the after-sale page drops it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onAllApplied(RemoveEvent event) {
        // Only the "can_apply" tab reacts, and only once it has loaded.
        if (this.dataLoaded && "can_apply".equals(this.status)) {
            onRefreshRequested();
        }
    }

    @Override
    protected final void onEventHandled(int code, Object data) {
        // 4: an order was paid; 5: a refund was asked for; 21: an order was reviewed.
        if (this.dataLoaded && ((code == 4 && ("all".equals(this.status) || "pay".equals(this.status) || "received".equals(this.status)))
                || (code == 5 && ("all".equals(this.status) || "received".equals(this.status)))
                || (code == 21 && ("all".equals(this.status) || "comment".equals(this.status))))) {
            onRefreshRequested();
        }
    }
}
