/*
 * Shows a paged after-sale record list filtered by a keyword, and turns row taps into detail,
 * shipping, re-apply, cancel-application or confirm-receipt actions. Paging state lives in
 * pageIndex: refresh and search reset it to 1, each loadData asks the presenter for that page, and
 * onResult clears the adapter on page 1, appends unless the page is past the last one, then
 * advances pageIndex. A row action stores the tapped record and position in selectedRecord and
 * selectedPosition. The confirm popups, the result callbacks and the bus events later use these to
 * rewrite that row's status in place.
 */
package com.calverex.ordermodule.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calverex.common.base.BaseBean;
import com.calverex.common.base.BaseFragment;
import com.calverex.common.bean.PageBean;
import com.calverex.common.holder.TaggedValue;
import com.calverex.common.util.ToastUtils;
import com.calverex.common.widget.popup.TipPopup;
import com.calverex.ordermodule.R;
import com.calverex.ordermodule.adapter.AfterSaleRecordAdapter;
import com.calverex.ordermodule.data.bean.AfterSaleRecordBean;
import com.calverex.ordermodule.presenter.AfterSaleRecordPresenter;

import org.greenrobot.eventbus.EventBus;

public final class AfterSaleRecordFragment extends BaseFragment implements AfterSaleRecordView {
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private AfterSaleRecordAdapter adapter;
    /**
     * Package-visible so that CancelApplyListener and ReceiveConfirmListener can call it when
     * their popup is confirmed; it is null until initData runs.
     */
    AfterSaleRecordPresenter presenter;
    /**
     * The record last tapped or acted on; it stays null until the first tap, and markCancelled and
     * markRefunded dereference it.
     */
    AfterSaleRecordBean.ListBean selectedRecord;
    /**
     * The next page to request, starting at 1; after page 1 loads it holds 2, so a load-more asks
     * for page 2.
     */
    private int pageIndex = 1;
    private int selectedPosition;
    private String keyword = "";
    /**
     * Set by the first onResult; until then onEventHandled ignores every event.
     */
    private boolean dataLoaded;

    @Override
    protected final void initData(Bundle bundle) {
        this.presenter = new AfterSaleRecordPresenter(this);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.order_fragment;
    }

    @Override
    protected final void initView(View view) {
        this.recyclerView = view.findViewById(R.id.rv_order);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.adapter = new AfterSaleRecordAdapter(getContext());
        this.recyclerView.setAdapter(adapter);
        // Row taps and row button taps reach onPageChanged and onItemAction through this listener.
        this.adapter.setListener(this);
        this.refreshLayout = view.findViewById(R.id.refresh);
        this.refreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected final View getLoadingTarget() {
        return refreshLayout;
    }

    @Override
    protected final void onLoadMoreRequested() {
        // Load-more leaves pageIndex unchanged, because onResult has already moved it one past the
        // last loaded page.
        this.loadData();
    }

    @Override
    protected final void onRefreshRequested() {
        // Resetting to 1 makes onResult clear the old rows before adding the fresh ones.
        this.pageIndex = 1;
        this.loadData();
    }

    @Override
    protected final void loadData() {
        // Skips the request when initData has not yet created the presenter.
        if (this.presenter != null) {
            this.presenter.loadAfterSales(this.keyword, this.pageIndex);
        }
    }

    /**
     * Only clears the keyword and does not reload; the next refresh or load-more then requests
     * with an empty keyword.
     */
    public final void resetKeyword() {
        this.keyword = "";
    }

    public final void search(String keyword) {
        this.keyword = keyword;
        // Restarting at page 1 makes the search results replace the current list instead of being
        // appended to it.
        this.pageIndex = 1;
        this.loadData();
    }

    @Override
    public final void onPageChanged(int position) {
        // Reads the record from the adapter's current items by position, so the position must be
        // inside that list.
        this.selectedRecord = (AfterSaleRecordBean.ListBean) adapter.getItems().get(position);
        this.selectedPosition = position;
        AfterSaleDetailActivity.start(getContext(), "" + this.selectedRecord.getOrderItem().getReturnOrdersId());
    }

    @Override
    public final void onItemAction(Object view, int position) {
        // The clicked view must be a TextView whose tag holds its row's ListBean. The branch is
        // chosen by comparing the button text with string resources, so renaming a button label
        // changes which action runs.
        TextView tv = (TextView) view;
        this.selectedRecord = (AfterSaleRecordBean.ListBean) tv.getTag();
        this.selectedPosition = position;
        String text = tv.getText().toString();
        if (this.getStringRes(R.string.order_cancel_apply).equals(text)) {
            // CancelApplyListener calls cancelAfterSale for selectedRecord on confirm, and the
            // outcome comes back through showCancelResult.
            new TipPopup.TipPopupBuilder(getContext()).setMessage(this.getStringRes(R.string.order_is_cancel_apply)).setListener(new CancelApplyListener(this)).showDefault();
        } else if (this.getStringRes(R.string.order_apply_send).equals(text)) {
            ShipActivity.start(getContext(), this.selectedRecord.getOrderItem().getReturnOrdersId(), false);
        } else if (this.getStringRes(R.string.order_apply_confirm).equals(text)) {
            // ReceiveConfirmListener calls confirmReceipt on confirm, and the outcome comes back
            // through showRefundResult.
            new TipPopup.TipPopupBuilder(getContext()).setMessage(this.getStringRes(R.string.order_is_receive)).setListener(new ReceiveConfirmListener(this)).showDefault();
        } else if (this.getStringRes(R.string.order_re_apply).equals(text)) {
            // Passes both the order item id and the return order id as strings.
            ApplyAfterSaleActivity.start(getContext(), "" + this.selectedRecord.getOrderItem().getOrdersItemId(),
                    "" + this.selectedRecord.getOrderItem().getReturnOrdersId(), false, true);
        } else if (this.getStringRes(R.string.order_see_details).equals(text)) {
            AfterSaleDetailActivity.start(getContext(), "" + this.selectedRecord.getOrderItem().getReturnOrdersId());
        }
    }

    @Override
    protected final void onViewClick(View view) {
    }

    @Override
    public final void onRequestStart() {
        loadingLayout.showLoading();
    }

    @Override
    public final void onFinish() {
        showLoadingDialog();
    }

    @Override
    public final void onResult(BaseBean<AfterSaleRecordBean> response) {

        this.dataLoaded = true;
        // On page 1 the old rows are dropped and the pull-to-refresh indicator is stopped before
        // the new page is handled.
        if (this.pageIndex == 1) {
            adapter.clearItems();
            this.refreshLayout.finishRefresh();
        }

        PageBean page = response.getResult().getPage();
        // If lastPage is 3 and pageIndex is 4, nothing is appended, the no-more-data toast shows,
        // and load-more closes. On page 1 with lastPage 0 the toast is skipped and the list stays
        // empty.
        if (this.pageIndex > page.getLastPage()) {
            if (this.pageIndex > 1) {
                ToastUtils.showLong(this.getStringRes(R.string.no_more_data));
            }
            this.refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            adapter.appendItems(response.getResult().getList());
            this.refreshLayout.finishLoadMore();
        }

        this.stopLoading();

        // Advances in both branches, including when nothing was appended.
        this.pageIndex++;
    }

    @Override
    public final void onError(String message, int code) {
        loadingLayout.showError();
    }

    @Override
    public final void showCancelResult(BaseBean<String> result) {
        // The row is marked cancelled whatever the response contains; only its message is shown.
        ToastUtils.showLong(result.getMsg());
        this.hideLoadingDialog();
        this.markCancelled();
    }

    @Override
    public final void showRefundResult(BaseBean<String> result) {
        ToastUtils.showLong(result.getMsg());
        this.markRefunded();
        this.hideLoadingDialog();
    }

    @Override
    public final void hideLoading() {
        this.hideLoadingDialog();
    }

    @Override
    protected final void onEventHandled(int eventCode, Object data) {
        // Events are ignored until the first load has finished, and row events until a row is
        // selected, because those handlers edit selectedRecord, which has no value before then.
        if (this.dataLoaded && (this.selectedRecord != null || eventCode == 38)) {
            // Event 39 expects the new return order id as a String in data. It sets the row to
            // status 101 with its display text, redraws the row and posts TaggedValue 34.
            if (eventCode == 39) {
                AfterSaleRecordBean.ListBean.OrderItemBean.StatusBean status = new AfterSaleRecordBean.ListBean.OrderItemBean.StatusBean();
                status.setStatus(Integer.valueOf("101"));
                status.setTxt("等待卖家审核");
                this.selectedRecord.getOrderItem().setStatus(status);
                this.selectedRecord.getOrderItem().setReturnOrdersId((String) data);
                this.adapter.notifyItemChanged(this.selectedPosition);
                EventBus.getDefault().post(new TaggedValue(34));
            } else if (eventCode == 35) {
                // Event 35 sets status 400 with its text, keeps the return order id and posts no
                // event.
                AfterSaleRecordBean.ListBean.OrderItemBean.StatusBean status = new AfterSaleRecordBean.ListBean.OrderItemBean.StatusBean();
                status.setStatus(Integer.valueOf("400"));
                status.setTxt("等待卖家收货");
                this.selectedRecord.getOrderItem().setStatus(status);
                this.adapter.notifyItemChanged(this.selectedPosition);
            } else if (eventCode == 36) {
                // Events 36 and 37 apply the same row updates as the popup result callbacks.
                this.markCancelled();
            } else if (eventCode == 37) {
                this.markRefunded();
            } else if (eventCode == 38) {
                // Event 38 refreshes the whole list, which is why the guard above lets it through
                // without a selected row.
                this.refreshLayout.autoRefresh();
            }
        }

    }

    /**
     * Replaces the selected row's status with a new StatusBean of code 800 and its display text.
     * It redraws only that row and then posts TaggedValue 34 on the default EventBus. It requires
     * selectedRecord to be set.
     */
    private void markCancelled() {
        AfterSaleRecordBean.ListBean.OrderItemBean.StatusBean status = new AfterSaleRecordBean.ListBean.OrderItemBean.StatusBean();
        status.setStatus(Integer.valueOf("800"));
        status.setTxt("取消申请");
        this.selectedRecord.getOrderItem().setStatus(status);
        this.adapter.notifyItemChanged(this.selectedPosition);
        EventBus.getDefault().post(new TaggedValue(34));
    }

    /**
     * Sets status 700 with its display text on the selected row and redraws it; unlike
     * markCancelled it posts no event.
     */
    private void markRefunded() {
        AfterSaleRecordBean.ListBean.OrderItemBean.StatusBean status = new AfterSaleRecordBean.ListBean.OrderItemBean
                .StatusBean();
        status.setStatus(Integer.valueOf("700"));
        status.setTxt("售后成功");
        this.selectedRecord.getOrderItem().setStatus(status);
        this.adapter.notifyItemChanged(this.selectedPosition);
    }

}
