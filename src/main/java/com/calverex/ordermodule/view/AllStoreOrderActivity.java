/*
 * Shows store orders in five swipeable tabs: pending audit, pending payment, pending delivery,
 * pending receipt and all. Each tab is a StoreOrderListFragment created with its own status key.
 * The fragment list and the title list are filled in the same order, so position i in one matches
 * position i in the other when the shared adapter is built. The starting tab comes from the routed
 * "index" value. That tab's fragment is flagged for reload before the tab and search listeners are
 * attached.
 */
package com.calverex.ordermodule.view;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.calverex.common.base.BaseActivity;
import com.calverex.common.base.BaseFragment;
import com.calverex.common.base.FragmentTabAdapter;
import com.calverex.common.widget.TopBarView;
import com.calverex.ordermodule.R;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/order/store")
public class AllStoreOrderActivity extends BaseActivity {

    private List<String> titles;

    /**
     * Injected by ARouter from the "index" extra and left at 0 when absent. It must stay in 0..4,
     * because it is used directly as an index into the five-fragment list.
     */
    @Autowired(name = "index")
    int tabIndex;

    private List<BaseFragment> fragments;
    private TopBarView topBar;
    private SmartTabLayout tabLayout;
    ViewPager viewPager;

    @Override
    protected final void initView() {
        // The lists are only created here, so initData depends on this method having run first.
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.order_all_store_order_activity;
    }

    @Override
    protected final void initData(Bundle savedInstanceState) {
        topBar = findViewById(R.id.top);
        tabLayout = findViewById(R.id.tab);
        viewPager = findViewById(R.id.vp);
        titles.add(getStringRes(R.string.order_wait_audit));
        titles.add(getStringRes(R.string.order_wait_pay));
        titles.add(getStringRes(R.string.order_wait_delivery));
        titles.add(getStringRes(R.string.order_wait_receive));
        titles.add(getStringRes(R.string.order_all));
        // These keys pair by position with the titles added above, so adding or reordering a tab
        // means changing both blocks together.
        fragments.add(StoreOrderListFragment.newInstance("audit"));
        fragments.add(StoreOrderListFragment.newInstance("pay"));
        fragments.add(StoreOrderListFragment.newInstance("received"));
        fragments.add(StoreOrderListFragment.newInstance("receipt"));
        fragments.add(StoreOrderListFragment.newInstance("all"));
        viewPager.setAdapter(new FragmentTabAdapter(getSupportFragmentManager(), fragments, titles));
        // With five pages, a limit of 5 keeps every other page alive, so switching tabs does not
        // recreate the fragments.
        viewPager.setOffscreenPageLimit(5);
        tabLayout.setViewPager(viewPager);
        viewPager.setCurrentItem(tabIndex, false);
        // Only a non-first starting tab is flagged; tab 0 gets no markNeedReload call here.
        if (tabIndex > 0) {
            ((StoreOrderListFragment) fragments.get(tabIndex)).markNeedReload();
        }
        tabLayout.setOnTabClickListener(new AllStoreOrderTabListener(this));
        topBar.setClick(new AllStoreOrderSearchListener(this));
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
