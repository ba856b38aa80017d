/*
 * Hosts two pages in a CustomViewPager, switched by two tab labels. The first page is an
 * OrderStatusFragment created with status can_apply; the second is an AfterSaleRecordFragment. The
 * pages are only built in loadData, so fragments stays null until then, and search and reset do
 * nothing before that. A search goes only to the visible page, while reset clears the keyword on
 * both pages.
 */
package com.calverex.ordermodule.view;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calverex.common.base.BaseFragment;
import com.calverex.common.base.FragmentTabAdapter;
import com.calverex.common.widget.CustomViewPager;
import com.calverex.ordermodule.R;

import java.util.ArrayList;
import java.util.List;

public final class AfterSaleTabFragment extends BaseFragment implements View.OnClickListener {
    private String keyword;
    /**
     * Package-visible so that AfterSaleTabPageListener can toggle the enabled state of both tabs.
     */
    TextView applyTab;
    TextView applyRecordTab;
    private LinearLayout tabBar;
    private CustomViewPager viewPager;
    /**
     * Set by markNeedsRefresh, after which isLazyLoad answers true.
     */
    private boolean pageLoaded;

    private List<BaseFragment> fragments;

    @Override
    protected final void initData(Bundle bundle) {
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.order_after_sale_fragment;
    }

    @Override
    protected final void initView(View view) {

        this.applyTab = view.findViewById(R.id.tv_apply);
        this.applyTab.setOnClickListener(this);
        this.applyRecordTab = view.findViewById(R.id.tv_apply_record);
        this.applyRecordTab.setOnClickListener(this);
        this.tabBar = view.findViewById(R.id.ll);

        this.viewPager = view.findViewById(R.id.vp);
    }

    @Override
    protected final boolean isLazyLoad() {
        // Once markNeedsRefresh has run this answers true; before that the base class decides.
        return this.pageLoaded ? true : super.isLazyLoad();
    }

    /**
     * The page that opens first loads as soon as its view exists.
     */
    public final void markNeedsRefresh() {
        this.pageLoaded = true;
    }

    @Override
    protected final void loadData() {
        // Index 0 must be an OrderStatusFragment and index 1 an AfterSaleRecordFragment, because
        // search and reset cast by position.
        this.fragments = new ArrayList<>();
        List<BaseFragment> fragmentList = fragments;
        Bundle args = new Bundle();
        // The first page gets status can_apply under the key status.
        args.putString("status", "can_apply");
        OrderStatusFragment fragment = new OrderStatusFragment();
        fragment.setArguments(args);
        fragmentList.add(fragment);

        List<BaseFragment> fragmentList1 = fragments;
        Bundle args1 = new Bundle();
        AfterSaleRecordFragment fragment1 = new AfterSaleRecordFragment();
        fragment1.setArguments(args1);
        fragmentList1.add(fragment1);

        // With only two pages, a limit of 2 keeps both pages created while the user switches
        // between them.
        this.viewPager.setOffscreenPageLimit(2);
        this.viewPager.setAdapter(new FragmentTabAdapter(getChildFragmentManager(), fragments, new ArrayList<>()));
        // Keeps the tabs' enabled states in step with the current page.
        this.viewPager.addOnPageChangeListener(new AfterSaleTabPageListener(this));
        ((OrderStatusFragment) this.fragments.get(0)).loadData();
    }

    @Override
    protected final void onViewClick(View view) {
        int viewId = view.getId();
        // Any clicked view other than tv_apply selects page 1, so tv_apply_record gives index 1.
        // Passing false switches without the scroll animation.
        int pageIndex = 0;
        if (viewId != R.id.tv_apply) {
            pageIndex = 1;
        }
        this.viewPager.setCurrentItem(pageIndex, false);
    }

    @Override
    protected final View getLoadingTarget() {
        return null;
    }

    public final void search(String keyword) {
        this.keyword = keyword;
        if (this.fragments != null) {
            // Only the visible page receives the keyword; the other page keeps its previous one.
            if (this.viewPager.getCurrentItem() == 0) {
                ((OrderStatusFragment) this.fragments.get(0)).search(keyword);
            } else {
                ((AfterSaleRecordFragment) this.fragments.get(1)).search(keyword);
            }
        }
    }

    public final void reset() {
        // AfterSaleRecordFragment.resetKeyword only clears its keyword and does not reload.
        this.keyword = "";
        if (this.fragments != null) {
            ((OrderStatusFragment) this.fragments.get(0)).clearSearch();
            ((AfterSaleRecordFragment) this.fragments.get(1)).resetKeyword();
        }
    }
}
