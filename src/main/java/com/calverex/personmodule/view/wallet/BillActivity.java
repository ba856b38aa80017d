/*
 * Pages through the user's bills for one month, optionally narrowed by a filter keyword, and shows
 * that month's expense and income totals. loadData sends the keyword, the first day of the chosen
 * month and pageNo to BillListPresenter. onResult appends each page and advances pageNo, and the
 * refresh layout's load-more gesture calls loadData again for the next page. Choosing a month in
 * the wheel dialog or confirming a filter in BillFilterPopup resets pageNo to 1, so the next
 * result clears the list. Tapping a bill opens BillDetailActivity with that bill's id.
 */
package com.calverex.personmodule.view.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calverex.common.base.BaseActivity;
import com.calverex.common.base.BaseBean;
import com.calverex.common.bean.PageBean;
import com.calverex.common.util.DateUtils;
import com.calverex.common.util.ToastUtils;
import com.calverex.common.widget.TopBarView;
import com.calverex.common.widget.wheelview.WheelViewDialog;
import com.calverex.personmodule.R;
import com.calverex.personmodule.data.bean.BillListBean;
import com.calverex.personmodule.presenter.BillListPresenter;

/**
 * 我的账单
 */
public class BillActivity extends BaseActivity
        implements WheelViewDialog.OnSelectListener, BillListView, BillFilterPopup.FilterListener{

    private SmartRefreshLayout refreshLayout;

    private TextView monthText;

    private TextView incomeExpendText;

    private ImageView dateIcon;

    private RecyclerView recyclerView;

    private BillAdapter adapter;

    private BillListPresenter presenter;

    /**
     * Holds the first day of the chosen month. After a month is picked, it is the year, the month
     * and "01" joined by hyphens, and it is passed to both the presenter and the wheel dialog.
     */
    private String currentMonth;

    private RelativeLayout container;

    TopBarView topBar;
    BillFilterPopup datePicker;

    public static void start(Context context) {
        Intent intent = new Intent(context, BillActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected final void initView() {
        presenter = new BillListPresenter(this);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.mine_bill_activity;
    }

    @Override
    protected final void initData(Bundle savedInstanceState) {
        topBar = findViewById(R.id.top);
        container = findViewById(R.id.container);
        monthText = findViewById(R.id.tv_month);
        incomeExpendText = findViewById(R.id.tv_income_expend);
        dateIcon = findViewById(R.id.iv_date);
        dateIcon.setOnClickListener(this);
        recyclerView = findViewById(R.id.rv_payment);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BillAdapter(this);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
        refreshLayout = findViewById(R.id.refresh);
        // Pull-to-refresh is off, so load-more is the only gesture that fetches data.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        currentMonth = DateUtils.getFirstDayOfMonth();
        monthText.setText(DateUtils.formatYearMonth(System.currentTimeMillis() + ""));
        datePicker = new BillFilterPopup(this);
        datePicker.setListener(this);

        topBar.setClick(new BillRightClickListener(this));
    }

    @Override
    protected final View getLoadingTarget() {
        return container;
    }

    /**
     * The next page to request, counted from 1. It is incremented after each result and reset to 1
     * by a month or filter change.
     */
    private int pageNo = 1;

    @Override
    protected final void loadData() {
        presenter.getBillList(filterKeyword, currentMonth, pageNo);
    }

    @Override
    protected final void onLoadMoreRequested(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        loadData();
    }

    @Override
    protected void onViewClick(View v) {
        if (v.getId() == R.id.iv_date) {
            WheelViewDialog timeDialog = new WheelViewDialog(this);
            timeDialog.setYearMonthMode();
            timeDialog.setDate(currentMonth);
            timeDialog.setOnSelectListener(this);
            timeDialog.show();
        }
    }


    @Override
    public final void onItemAction(Object o, int tag) {
        BillListBean.ListBean bill = (BillListBean.ListBean) o;
        BillDetailActivity.start(this, bill.getId());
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
    public final void onResult(BaseBean<BillListBean> result) {
        // A first-page result replaces the old rows and re-arms load-more, which a previous month
        // or filter may have ended.
        if (pageNo == 1) {
            adapter.clearItems();
            refreshLayout.setNoMoreData(false);
        }

        incomeExpendText.setText("支出 ￥" + result.getResult().getOutFee() + "　　收入 ￥" + result.getResult().getInFee());

        PageBean page = result.getResult().getPage();
        // A page beyond the last one appends nothing, and the toast appears only past page 1. For
        // example, with lastPage 3, page 3 is appended, pageNo becomes 4, and the check below
        // marks no more data straight away.
        if (pageNo > page.getLastPage()) {
            if (pageNo > 1) {
                ToastUtils.showLong(getStringRes(R.string.no_more_data));
            }
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            adapter.appendItems(result.getResult().getList());
            refreshLayout.finishLoadMore();
        }
        pageNo++;
        if (pageNo > page.getLastPage()) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
        stopLoading();
    }

    @Override
    public final void onError(String msg, int code) {
        loadingLayout.showError();
    }

    /**
     * A new month clears both the popup's selection and the keyword, so it always loads unfiltered
     * from page 1.
     */
    @Override
    public void onClick(String year, String month) {
        if (datePicker != null) {
            datePicker.reset();
        }
        filterKeyword = "";
        monthText.setText(year + "-" + month);
        currentMonth = year + "-" + month + "-01";
        pageNo = 1;
        loadData();
    }

    @Override
    public void onClick(long date, String year, String month, String day) {

    }

    private String filterKeyword = "";

    @Override
    public final void onConfirm(String keyword) {
        // The filter keeps the current month and restarts at page 1.
        filterKeyword = keyword;
        pageNo = 1;
        loadData();
    }
}
