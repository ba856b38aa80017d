/*
 * Order list screen with six tabs: five OrderStatusFragment pages, one per status filter, and an
 * AfterSaleTabFragment page last, held by a ViewPager bound to a SmartTabLayout. initData fills
 * the title and fragment lists that initView creates. The starting tab comes from the injected
 * index; that page is flagged to refresh and shown without animation. Search text is sent to
 * whichever page is current, and the cancel button hides the search bar again.
 */
package com.calverex.ordermodule.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.calverex.common.base.BaseActivity;
import com.calverex.common.base.BaseFragment;
import com.calverex.common.base.FragmentTabAdapter;
import com.calverex.common.util.DensityUtils;
import com.calverex.common.widget.TopBarView;
import com.calverex.ordermodule.R;

import java.util.ArrayList;
import java.util.List;

/**
 * description:全部订单
 */
@Route(path = "/order/all")
public class AllOrderActivity extends BaseActivity implements View.OnClickListener {
    LinearLayout searchLayout;
    /**
     * Injected from the "index" extra; it selects the starting tab, which must be 0 to 5.
     */
    @Autowired(name = "index")
    //页面加翻页用的下标0
    int index;
    ViewPager viewPager;
    private SmartTabLayout tabLayout;
    List<String> titles;
    List<BaseFragment> fragments;
    TopBarView topBar;
    EditText searchEdit;
    private TextView cancelText;

    // Passes the search text to the current page and hides the keyboard
    static void access$2100(AllOrderActivity activity) {
        int currentItem = activity.viewPager.getCurrentItem();
        // The after-sale page is last, so an index from 0 to titles.size() - 2 (0 to 4 with six
        // titles) is an OrderStatusFragment, and index 5 takes the other cast.
        if (currentItem < activity.titles.size() - 1) {
            ((OrderStatusFragment) activity.fragments.get(currentItem)).search(activity.searchEdit.getText().toString());
        } else {
            ((AfterSaleTabFragment) activity.fragments.get(currentItem)).search(activity.searchEdit.getText().toString());
        }
        DensityUtils.hideKeyboard(activity.searchEdit);
    }

    @Override
    protected void initView() {
        titles = new ArrayList<>();
        fragments = new ArrayList<>();

    }

    /**
     * No index extra is put here, so index keeps its default of 0 and the first tab opens.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AllOrderActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.order_all_order_activity;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        topBar = findViewById(R.id.top);
        tabLayout = findViewById(R.id.tab);
        viewPager = findViewById(R.id.vp);
        searchLayout = findViewById(R.id.ll_search);
        topBar.setClick(new AllOrderRightClickListener(this));

        // Both lists must stay the same length, in matching order, with the after-sale page last;
        // the index checks compare against titles.size() - 1.
        titles.add(getStringRes(R.string.order_all));//全部
        titles.add(getStringRes(R.string.order_wait_pay));//待付款
        titles.add(getStringRes(R.string.order_wait_delivery));//待发货
        titles.add(getStringRes(R.string.order_wait_receive));//待收货
        titles.add(getStringRes(R.string.order_wait_evaluate));//待评价
        titles.add(getStringRes(R.string.order_after_sale));//退款/售后

        //各片段
        fragments.add(OrderStatusFragment.newInstance("all"));//0
        fragments.add(OrderStatusFragment.newInstance("pay"));//1
        fragments.add(OrderStatusFragment.newInstance("received"));//2
        fragments.add(OrderStatusFragment.newInstance("receipt"));//3
        fragments.add(OrderStatusFragment.newInstance("comment"));//4
        fragments.add(new AfterSaleTabFragment());//5
        viewPager.setAdapter(new FragmentTabAdapter(getSupportFragmentManager(), fragments, titles));
        // The offscreen limit equals the tab count (6), so every created page is kept alive while
        // switching tabs.
        viewPager.setOffscreenPageLimit(titles.size());
        tabLayout.setViewPager(viewPager);
        viewPager.setCurrentItem(index, false);
        // Only the starting page is marked for refresh here.
        if (index < titles.size() - 1) {
            ((OrderStatusFragment) fragments.get(index)).markNeedsRefresh();
        } else {
            ((AfterSaleTabFragment) fragments.get(index)).markNeedsRefresh();
        }
        tabLayout.setOnTabClickListener(new AllOrderTabListener(this));

        searchEdit=findViewById(R.id.et_search);
        cancelText=findViewById(R.id.tv_cancel);
        cancelText.setOnClickListener(this);
        searchEdit.setOnEditorActionListener(new AllOrderSearchActionListener(this));

        searchEdit.addTextChangedListener(new AllOrderSearchWatcher(this));

    }



    @Override
    protected View getLoadingTarget() {
        return null;
    }

    /**
     * Empty: the activity makes no requests of its own.
     */
    @Override
    protected void loadData() {

    }

    @Override
    protected void onViewClick(View v) {
        // Closes the search bar, shows the top bar's right item again and hides the keyboard; the
        // typed text is left in the field, and no page's search is reset.
        if (v.getId() == R.id.tv_cancel) {
            searchLayout.setVisibility(View.GONE);
            topBar.setRightVisible(View.VISIBLE);
            DensityUtils.hideKeyboard(searchEdit);
        }
    }
}
