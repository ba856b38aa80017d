/*
 * Shows an order's logistics as swipeable tabs, one page per logistics record. initView reads the
 * order id and tradition flag from the launch intent and builds the presenter with that flag.
 * initData binds the tab strip and the pager, and loadData asks the presenter for the order's
 * records. onResult turns each record into a LogisticsInfoFragment titled by its 1-based position
 * and attaches them to the pager, which the tab strip then mirrors.
 */
package com.calverex.ordermodule.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.calverex.common.base.BaseActivity;
import com.calverex.common.base.BaseBean;
import com.calverex.common.base.BaseFragment;
import com.calverex.common.base.FragmentTabAdapter;
import com.calverex.ordermodule.R;
import com.calverex.ordermodule.data.bean.LogisticsInfoBean;
import com.calverex.ordermodule.presenter.LogisticsInfoPresenter;

import java.util.ArrayList;
import java.util.List;

public class LogisticsInfoActivity extends BaseActivity implements LogisticsInfoView {

    private String orderId;
    private SmartTabLayout tabLayout;
    private ViewPager viewPager;
    private ArrayList<String> tabTitles = new ArrayList<>();
    private ArrayList<BaseFragment> pages = new ArrayList<>();
    private LogisticsInfoPresenter presenter;
    private boolean isTradition;

    public static void start(Context context, String id) {
        start(context, id, false);
    }

    /**
     * Writes the order id and the flag under the same extra keys that initView reads back;
     * changing only one side leaves orderId null or the flag false.
     */
    public static void start(Context context, String id, boolean isTradition) {
        Intent intent = new Intent(context, LogisticsInfoActivity.class);
        intent.putExtra("", id);
        intent.putExtra("is_tradition", isTradition);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        orderId = intent.getStringExtra("");
        isTradition = intent.getBooleanExtra("is_tradition", false);
        presenter = new LogisticsInfoPresenter(this, isTradition);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.order_logistics_info_layout;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tabLayout = findViewById(R.id.tab);
        viewPager = findViewById(R.id.pager);
    }

    @Override
    protected View getLoadingTarget() {
        return null;
    }

    @Override
    protected void onViewClick(View v) {

    }

    @Override
    protected void loadData() {
        presenter.loadLogistics(orderId);
    }

    @Override
    public void onRequestStart() {

    }

    @Override
    public void onFinish() {
        showLoadingDialog();
    }

    @Override
    public void onResult(BaseBean<List<LogisticsInfoBean>> data) {
        hideLoadingDialog();
        List<LogisticsInfoBean> list = data.getResult();
        // Titles and pages are appended in step, so index i in both lists is the same record;
        // three records give tabs "1", "2", "3". Both lists are fields and are not cleared before
        // appending.
        for (int i = 0; i < list.size(); i++) {
            tabTitles.add((i + 1) + "");
            pages.add(LogisticsInfoFragment.newInstance(list.get(i)));
        }
        FragmentTabAdapter adapter = new FragmentTabAdapter(getSupportFragmentManager(), pages, tabTitles);
        viewPager.setAdapter(adapter);
        // The adapter has to be on the pager before setViewPager, since the tab strip builds its
        // tabs from the pager's adapter.
        tabLayout.setViewPager(viewPager);
    }

    @Override
    public void onError(String message, int code) {
        hideLoadingDialog();
    }
}
