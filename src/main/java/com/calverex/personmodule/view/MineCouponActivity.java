/*
 * Shows coupons in three swipeable tabs: unused, used and expired. Each tab is a
 * CouponListFragment created with a status string, either "valid", "used" or "invalid". The
 * fragments and titles are handed to a FragmentTabAdapter, and the tab strip is then bound to the
 * pager.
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

/**
 * 优惠卷页面
 */
public class MineCouponActivity extends BaseActivity {

    public SmartTabLayout tabLayout;
    public ViewPager viewPager;

    /**
     * Both lists are filled in the same order, so the title at index i labels the fragment at
     * index i. They must stay the same length.
     */
    private List<String> titles = new ArrayList<>();
    private List<BaseFragment> fragments = new ArrayList<>();

    public static void start(Context context) {
        Intent intent = new Intent(context, MineCouponActivity.class);

        context.startActivity(intent);
    }

    @Override
    protected final void initView() {

    }

    @Override
    protected final int getLayoutId() {
        return R.layout.mine_coupon_activity_layout;
    }

    @Override
    protected final void initData(Bundle savedInstanceState) {
        tabLayout = findViewById(R.id.tab);

        viewPager = findViewById(R.id.pager);

        titles.add(getStringRes(R.string.mine_unused));
        titles.add(getStringRes(R.string.mine_used));
        titles.add(getStringRes(R.string.mine_expired));

        fragments.add(CouponListFragment.newInstance("valid"));
        fragments.add(CouponListFragment.newInstance("used"));
        fragments.add(CouponListFragment.newInstance("invalid"));

        viewPager.setAdapter(new FragmentTabAdapter(getSupportFragmentManager(), fragments, titles));

        // A limit of 5 is more than the three pages, so the pager creates all three fragments and
        // keeps them alive instead of destroying them on swipe.
        viewPager.setOffscreenPageLimit(5);

        // Bound after the adapter is set, so the tab strip can read the page titles from it.
        tabLayout.setViewPager(viewPager);

    }

    @Override
    protected final View getLoadingTarget() {
        return null;
    }

    @Override
    protected final void loadData() {

    }

    @Override
    protected void onViewClick(View v) {

    }
}
