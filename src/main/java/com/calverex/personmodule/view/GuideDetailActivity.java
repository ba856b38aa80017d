/*
 * Shows a guide's or consumer's profile above two order-list tabs. start puts the id in the "id"
 * extra, and initView reads it and creates the presenter. initData builds two OrderListFragment
 * pages for that id, one per tab title. loadData asks the presenter for the details, and onResult
 * fills the header and picks the title and info label from the identity state.
 */
package com.calverex.personmodule.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.calverex.common.base.BaseActivity;
import com.calverex.common.base.BaseBean;
import com.calverex.common.base.BaseFragment;
import com.calverex.common.base.FragmentTabAdapter;
import com.calverex.common.widget.TopBarView;
import com.calverex.personmodule.R;
import com.calverex.personmodule.data.bean.GuideDetailsBean;
import com.calverex.personmodule.presenter.GuideDetailsPresenter;

import java.util.ArrayList;
import java.util.List;

public class GuideDetailActivity extends BaseActivity implements GuideDetailsView{
    private TextView nameText;
    private TextView accountText;
    private TextView timeText;
    private TextView numText;
    private TopBarView topBar;
    private GuideDetailsPresenter presenter;
    private String guideId;
    /**
     * Holds the last details received; assigned only in onResult.
     */
    GuideDetailsBean details;
    private ViewPager pager;
    private SmartTabLayout tabLayout;
    private TextView infoText;

    public static void start(Context context,String guideId){
        Intent intent = new Intent(context,GuideDetailActivity.class);
        intent.putExtra("id",guideId);
        context.startActivity(intent);
    }
    @Override
    protected void initView() {
        guideId = getIntent().getStringExtra("id");
        presenter = new GuideDetailsPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mine_guide_detail_activity_layout;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        topBar = (TopBarView)findViewById(R.id.top);
        // Top bar clicks go to a GuideDetailRightClickListener that holds this activity.
        topBar.setClick(new GuideDetailRightClickListener(this));
        nameText = (TextView) findViewById(R.id.tv_name);
        accountText = (TextView) findViewById(R.id.tv_account);
        timeText = (TextView) findViewById(R.id.tv_time);
        numText = (TextView) findViewById(R.id.tv_num);
        infoText = (TextView) findViewById(R.id.info);
        pager = (ViewPager) findViewById(R.id.pager);
        tabLayout = (SmartTabLayout) findViewById(R.id.tab);


        List<String> tabTitle = new ArrayList<>();
        tabTitle.add("采购订单");
        tabTitle.add("淘货订单");
        // Both tabs list orders for the same guideId; the flag is false for the first tab and true
        // for the second, in the same order as the titles.
        List<BaseFragment> fragments = new ArrayList<BaseFragment>();
        fragments.add(OrderListFragment.newInstance(guideId,false));
        fragments.add(OrderListFragment.newInstance(guideId,true));

        pager.setAdapter(new FragmentTabAdapter(getSupportFragmentManager(),fragments,tabTitle));
        // With only two pages, a limit of 2 keeps both fragments alive while switching tabs.
        pager.setOffscreenPageLimit(2);
        tabLayout.setViewPager(pager);
    }

    @Override
    protected void onLoadMoreRequested(RefreshLayout refLayout) {
        super.onLoadMoreRequested(refLayout);
    }

    @Override
    protected void onViewClick(View view) {


    }

    @Override
    protected View getLoadingTarget() {
        // No loading target is given, and onRequestStart, onFinish and onError are all empty.
        return null;
    }

    @Override
    protected void loadData() {
        presenter.fetchGuideDetails(guideId);
    }

    @Override
    public void onRequestStart() {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onResult(BaseBean<GuideDetailsBean> result) {
        details = result.getResult();
        nameText.setText(details.getNickname());
        accountText.setText(details.getAccount());
        timeText.setText(details.getCreatedAt());
        numText.setText(details.getNum());

        // Identity state 1 labels the page as a consumer's; any other state labels it as a
        // guide's. The identity object is dereferenced, so it must be present in the result.
        if (details.getIdentity().getState() == 1){
            topBar.setTitle_text("消费者详情");
            infoText.setText("消费者信息");
        }else {
            topBar.setTitle_text("导购员详情");
            infoText.setText("导购员信息");
        }
    }

    @Override
    public void onError(String error, int code) {
    }


}
