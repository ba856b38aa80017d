/*
 * Searches store orders by a typed keyword and shows the results a page at a time, with load-more
 * at the bottom of the list. search() checks the keyword and resets the paging state, then
 * requestOrders() sends the keyword and the current page to OrderDataManager with a
 * SearchOrderCallback. onSearchResult appends the returned rows and advances page, so page is the
 * cursor shared by search, the callback and load-more. Tapping a row opens the order detail, the
 * row's action button opens AuditOrderActivity, and event 19 reruns the search from page 1.
 */
package com.calverex.ordermodule.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calverex.common.base.BaseActivity;
import com.calverex.common.base.BaseBean;
import com.calverex.common.bean.PageBean;
import com.calverex.common.util.ToastUtils;
import com.calverex.ordermodule.R;
import com.calverex.ordermodule.adapter.StoreOrderAdapter;
import com.calverex.ordermodule.data.OrderDataManager;
import com.calverex.ordermodule.data.bean.StoreOrderBean;

public class SearchOrderActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView orderList;
    StoreOrderAdapter adapter;
    private EditText searchEdit;
    private TextView searchButton;
    SmartRefreshLayout refreshLayout;
    private StoreOrderBean.ListBean selectedItem;
    private int position;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SearchOrderActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.order_search_activity;
    }

    @Override
    protected void onViewClick(View view) {
        if (view.getId() == R.id.tv_search) {
            search();
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        searchEdit = (EditText) findViewById(R.id.et_search);
        searchButton = (TextView) findViewById(R.id.tv_search);
        orderList = (RecyclerView) findViewById(R.id.rv_order);

        orderList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new StoreOrderAdapter(this);
        adapter.setListener(this);
        orderList.setAdapter(adapter);

        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh);
        // Pull-to-refresh is turned off, so the only way to fetch further pages is load-more at
        // the bottom of the list.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshLoadMoreListener(this);

        searchButton.setOnClickListener(this);
    }

    private void search() {
        // An empty keyword only shows a toast; the list, page and load-more state stay as they
        // were.
        if (TextUtils.isEmpty(searchEdit.getText().toString())) {
            ToastUtils.showLong(getStringRes(R.string.order_input_search_tip));
        } else {
            // Page, items and the no-more-data flag are all reset before the request. Without
            // this, a new keyword would add rows to the old results, or load-more would stay
            // blocked by an earlier end-of-data state.
            page = 1;
            adapter.clearItems();
            refreshLayout.setNoMoreData(false);
            showLoadingDialog();
            requestOrders();
        }
    }

    private void requestOrders() {
        // The keyword is read from the field each time a request is made, not saved when search is
        // pressed, so load-more uses whatever text is in the field at that moment.
        String key = searchEdit.getText().toString();
        // The callback holds this activity and passes it to the static onSearchResult, which reads
        // and updates page, adapter and refreshLayout.
        OrderDataManager.getInstance().getStoreOrderByKey("all", key, page, new SearchOrderCallback(this));
    }

    // Appends one page of search results; once past the last page, loading more is stopped.
    static void onSearchResult(SearchOrderActivity activity, BaseBean bean) {
        // For example, with page 3 and lastPage 2 the first branch shows the no-more-data toast.
        // With page 1 and lastPage 0, an empty first result, it skips the toast and only stops
        // load-more.
        PageBean pageInfo = ((StoreOrderBean) bean.getResult()).getPage();
        if (activity.page > pageInfo.getLastPage()) {
            if (activity.page > 1) {
                ToastUtils.showLong(activity.getStringRes(R.string.no_more_data));
            }
            activity.refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            activity.adapter.appendItems(((StoreOrderBean) bean.getResult()).getList());
            activity.refreshLayout.finishLoadMore();
        }
        // Page is incremented in both branches, so after the end of data is reached it sits beyond
        // lastPage until search() sets it back to 1.
        activity.stopLoading();
        activity.page++;
    }

    @Override
    public void onPageChanged(int position) {
        // Used as the row-click callback: the clicked adapter position is looked up in the item
        // list, and that order's id opens the detail screen.
        StoreOrderDetailActivity.start(this, ((StoreOrderBean.ListBean) adapter.getItems().get(position)).getId());
    }

    @Override
    public void onItemAction(Object object, int position) {
        View view = (View) object;
        int id = view.getId();
        // The view's tag carries the row's ListBean; position is kept with it for later use.
        selectedItem = (StoreOrderBean.ListBean) view.getTag();
        this.position = position;
        if (id == R.id.tv_btn) {
            AuditOrderActivity.start(this, selectedItem.getId(), true);
        }
    }

    /**
     * Next page to request, starting at 1; reset by search() and advanced only by onSearchResult.
     */
    int page = 1;

    @Override
    protected View getLoadingTarget() {
        return refreshLayout;
    }

    @Override
    protected void onLoadMoreRequested(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        super.onLoadMoreRequested(refreshLayout);
        // With no keyword, load-more just ends its animation and no request is sent.
        if (!TextUtils.isEmpty(searchEdit.getText().toString())) {
            requestOrders();
        } else {
            this.refreshLayout.finishLoadMore();
        }
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void onEventHandled(int what, Object object) {
        switch (what) {
            // Event 19 runs the same path as pressing search, including the empty-keyword check.
            case 19:
                search();
                break;
        }
    }

    @Override
    protected void initView() {

    }

}
