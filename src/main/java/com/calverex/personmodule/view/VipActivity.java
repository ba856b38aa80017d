/*
 * Hosts two tabs in a ViewPager, each a VipFragment created with a different argument ("all" and
 * "guide"). FragmentTabAdapter pairs the fragments and titles lists by index.
 */
package com.calverex.personmodule.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.calverex.common.base.BaseActivity;
import com.calverex.common.base.BaseFragment;
import com.calverex.common.base.FragmentTabAdapter;
import com.calverex.personmodule.R;

import java.util.ArrayList;
import java.util.List;

public class VipActivity extends BaseActivity {
    private SmartTabLayout tabLayout;
    private ViewPager pager;
    private List<BaseFragment> fragments;
    private List<String> titles;

    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.mine_vip_activity_layout;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tabLayout = (SmartTabLayout) findViewById(R.id.tab);
        pager = (ViewPager) findViewById(R.id.pager);

        // Titles are matched to fragments by index, so these two lists must be added in the same
        // order.
        titles = new ArrayList<>();
        titles.add("消费者");
        titles.add("导购员");

        fragments = new ArrayList<>();
        // The string given to newInstance is the only difference between the two pages.
        fragments.add(VipFragment.newInstance("all"));
        fragments.add(VipFragment.newInstance("guide"));

        FragmentTabAdapter tabAdapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments, titles);

        pager.setAdapter(tabAdapter);
        // With two pages, a limit of 2 keeps both fragments alive as the user swipes between them.
        pager.setOffscreenPageLimit(2);

        // SmartTabLayout builds its tabs from the pager's adapter, so the adapter is set first.
        tabLayout.setViewPager(pager);
    }

    @Override
    protected void onViewClick(View view) {

    }

    @Override
    protected View getLoadingTarget() {
        // No loading target and an empty loadData: this screen fetches nothing itself.
        return null;
    }

    @Override
    protected void loadData() {

    }

    public static void start(Context context) {
        Intent intent = new Intent(context, VipActivity.class);
        context.startActivity(intent);
    }
}
