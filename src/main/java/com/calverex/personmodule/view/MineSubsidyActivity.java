/*
 * Shows a subsidy balance handed in by the caller and a paged list of subsidy records for one
 * month and keyword. The month picker, the keyword popup, refresh and load-more all go through
 * loadData, which asks SubsidyPresenter for page pageNum with the current keyword and
 * selectedDate. The presenter answers through the SubsidyView callbacks. onResult clears the list
 * on page 1, then either appends the page or marks the end, and always advances pageNum. A fresh
 * query therefore needs pageNum set back to 1 before loadData is called.
 */
package com.calverex.personmodule.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calverex.common.base.BaseActivity;
import com.calverex.common.base.BaseBean;
import com.calverex.common.bean.PageBean;
import com.calverex.common.util.DateUtils;
import com.calverex.common.util.DensityUtils;
import com.calverex.common.util.ToastUtils;
import com.calverex.common.widget.TopBarView;
import com.calverex.common.widget.wheelview.WheelViewDialog;
import com.calverex.personmodule.R;
import com.calverex.personmodule.adapter.SubsidyAdapter;
import com.calverex.personmodule.data.bean.SubsidyBean;
import com.calverex.personmodule.presenter.SubsidyPresenter;

public class MineSubsidyActivity extends BaseActivity implements WheelViewDialog.OnDateSelectListener, SubsidyFilterPopup.OnConfirmListener, SubsidyView {

    private TopBarView topBar;
    private SmartRefreshLayout refreshLayout;
    private TextView priceView;
    private TextView stateView;
    private LinearLayout timeSelectLayout;
    private TextView timeView;
    private TextView expendView;
    private TextView incomeView;
    private RecyclerView recyclerView;

    /**
     * Keyword filter popup; its confirmed keyword comes back through onConfirm.
     */
    SubsidyFilterPopup filterHelper;
    private SubsidyAdapter adapter;
    private WheelViewDialog wheelPicker;
    /**
     * Date sent to the presenter and preselected in the wheel; after a wheel pick it has the form
     * year-month-01.
     */
    private String selectedDate;
    private String fee;
    /**
     * Next page to request: advanced by every onResult, and reset to 1 by refresh, a month pick or
     * a new keyword.
     */
    private int pageNum = 1;
    private String keyword = "";
    private SubsidyPresenter subsidyPresenter;
    private SubsidyBean subsidy;

    /**
     * fee is only displayed as the balance; it plays no part in the query.
     */
    public static void start(Context context, String fee) {
        context.startActivity(new Intent(context, MineSubsidyActivity.class).putExtra("fee", fee));
    }

    @Override
    protected void initView() {
        // The first query and the wheel's first preselection both use this date.
        selectedDate = DateUtils.getFirstDayOfMonth();

        Intent intent = getIntent();
        // Shown as the balance: the subsidy that the mine page shows.
        fee = intent.getStringExtra("fee");

        subsidyPresenter = new SubsidyPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mine_subsidy_activity_layout;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        topBar = (TopBarView) findViewById(R.id.top);
        // Taps on the top bar's right side are handled by SubsidyRightClickListener, which holds
        // this activity.
        topBar.setClick(new SubsidyRightClickListener(this));
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        priceView = (TextView) findViewById(R.id.tv_price);
        stateView = (TextView) findViewById(R.id.tv_state);
        timeSelectLayout = (LinearLayout) findViewById(R.id.ll_time_sel);
        timeSelectLayout.setOnClickListener(this);
        timeView = (TextView) findViewById(R.id.tv_time);
        expendView = (TextView) findViewById(R.id.tv_expend);
        incomeView = (TextView) findViewById(R.id.tv_income);
        recyclerView = (RecyclerView) findViewById(R.id.rv);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SubsidyAdapter(this);
        recyclerView.setAdapter(adapter);
        // The label is formatted from the current time in milliseconds, passed as a string, so it
        // is set separately from selectedDate.
        timeView.setText(DateUtils.formatYearMonth(System.currentTimeMillis() + ""));

        filterHelper = new SubsidyFilterPopup(this);
        filterHelper.setOnConfirmListener(this);

        // Only the first character (the ¥ sign, span 0 to 1) is sized at 16dp converted to pixels.
        // For example, fee "12.5" gives "¥12.5" with a 16dp ¥ and the rest at the layout's size. A
        // missing extra would read "¥null".
        SpannableStringBuilder ssb = new SpannableStringBuilder("¥" + fee);
        ssb.setSpan(new AbsoluteSizeSpan(DensityUtils.dp2px(this, 16.0F)), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        priceView.setText(ssb);
    }

    @Override
    protected void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.ll_time_sel) {
            // A new dialog is built on every tap so that it opens on the current selectedDate.
            wheelPicker = new WheelViewDialog(this);
            wheelPicker.init();
            wheelPicker.setSelectedDate(selectedDate);
            wheelPicker.setOnDateSelectListener(this);
            wheelPicker.show();
        }
    }

    @Override
    public void onClick(long time, String year, String month, String day) {

    }

    @Override
    public void onClick(String year, String month) {
        // Year and month are joined exactly as the dialog delivers them, so zero padding depends
        // on the dialog.
        timeView.setText(year + "-" + month);
        selectedDate = year + "-" + month + "-01";
        //开始加载
        pageNum = 1;
        loadData();
    }

    @Override
    protected View getLoadingTarget() {
        return refreshLayout;
    }

    @Override
    protected void onLoadMoreRequested(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // No reset here: pageNum was already advanced by the previous onResult, so this fetches
        // the following page.
        loadData();
    }

    @Override
    protected void onRefreshRequested() {
        // Refresh restarts at page 1, so onResult clears the list and shows page 1 again
        // instead of appending.
        pageNum = 1;
        loadData();
    }

    @Override
    protected void loadData() {
        subsidyPresenter.loadSubsidy(keyword, selectedDate, pageNum);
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
    public void onResult(BaseBean<SubsidyBean> response) {
        subsidy = response.getResult();
        // Page 1 means a new query, so old rows are dropped and any pull-to-refresh is ended
        // before the new rows are added.
        if (pageNum == 1) {
            adapter.clearItems();
            refreshLayout.finishRefresh();
        }
        PageBean pageBean = response.getResult().getPage();
        // With lastPage 2, pages 1 and 2 are appended, and the next load-more asks for page 3,
        // which is above 2 and ends loading. The toast is skipped on page 1, so an empty first
        // result (lastPage 0) ends quietly.
        if (pageNum > pageBean.getLastPage()) {
            if (pageNum > 1) {
                ToastUtils.showLong(getStringRes(R.string.no_more_data));
            }
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            adapter.appendItems(response.getResult().getList());
            refreshLayout.finishLoadMore();
        }
        stopLoading();
        // Advanced in both branches, so a load-more after the end asks for an even higher page.
        pageNum++;

        // The totals are replaced by those of the latest page's response.
        expendView.setText("支出：¥" + subsidy.getOutFee());
        incomeView.setText("收入：¥" + subsidy.getInFee());
    }

    @Override
    public void onError(String error, int type) {
        loadingLayout.showError();
    }

    @Override
    public void onConfirm(String keyword) {
        // A new keyword keeps the selected month but restarts at page 1.
        this.keyword = keyword;
        pageNum = 1;
        loadData();
    }
}
