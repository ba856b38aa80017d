/*
 * Hosts the order list screen: a five-column tab strip above a ViewPager with one
 * OrderListFragment per status key. The "is_sale" extra picks the title and is passed to every
 * fragment, and "index" picks the first page. Page changes and tab taps are routed through helper
 * listeners, while the tab strip's highlight lives in tabSelected. Filter maps that arrive with
 * event code 53 are applied to the page on screen.
 */
package com.calverex.ordermodule.view.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.calverex.common.base.BaseActivity;
import com.calverex.common.base.BaseFragment;
import com.calverex.common.base.BaseListAdapter;
import com.calverex.common.base.BaseViewHolder;
import com.calverex.common.base.FragmentTabAdapter;
import com.calverex.common.widget.TopBarView;
import com.calverex.ordermodule.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

@Route(path = "/order/orderList")
public class OrderListActivity extends BaseActivity {

    /**
     * initView also reads both extras, with defaults false and 0.
     */
    @Autowired(name = "is_sale")
    boolean isSale;
    @Autowired(name = "index")
    int index;

    private TopBarView topBar;
    private RecyclerView tabRecycler;
    TabAdapter tabAdapter;
    ViewPager viewPager;
    private FragmentTabAdapter pagerAdapter;

    private List<BaseFragment> fragments = new ArrayList<>();
    /**
     * tabSelected, tabTitles and tabKeys are parallel by index, with five entries each. The first
     * tab starts highlighted.
     */
    private boolean[] tabSelected = {true, false, false, false, false};
    private List<String> tabTitles = Arrays.asList("全部", "待付款", "待发货", "待收货", "已完成");
    private String[] tabKeys = {"all", "pay", "received", "receipt", "success"};

    /**
     * Opens the non-sale list (is_sale false) on the first tab.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, OrderListActivity.class);
        intent.putExtra("is_sale", false);
        intent.putExtra("index", 0);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        Intent intent = this.getIntent();
        isSale = intent.getBooleanExtra("is_sale", false);
        index = intent.getIntExtra("index", 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.order_activity_order_list_layout;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        topBar = findViewById(R.id.top);
        topBar.setClick(new OrderListRightClickListener(this));

        if (isSale) {
            topBar.setTitle_text("销售订单管理");
        } else {
            topBar.setTitle_text("进货订单管理");
        }

        tabRecycler = findViewById(R.id.rv_tab);
        // One grid column per title places all five tabs in a single row.
        tabRecycler.setLayoutManager(new GridLayoutManager(this, tabTitles.size()));
        tabAdapter = new TabAdapter(this);
        tabRecycler.setAdapter(tabAdapter);

        viewPager = findViewById(R.id.vp);

        // Fragment order follows tabKeys, so page i shows status tabKeys[i] and matches tab i.
        for (int i = 0; i < tabKeys.length; i++) {
            fragments.add(OrderListFragment.newInstance(tabKeys[i], isSale));
        }

        pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments, tabTitles);

        // Only an initial page from 1 to 4 is force-refreshed. Index 0, or any index outside the
        // list, skips this call.
        if (index > 0 && index < fragments.size()) {
            ((OrderListFragment) fragments.get(index)).forceRefresh();
        }
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(index);
        // The highlight follows getCurrentItem rather than index, so it matches the page the
        // ViewPager actually settled on.
        tabAdapter.selectTab(viewPager.getCurrentItem());
        // A limit equal to the fragment count keeps all five pages alive while switching.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.addOnPageChangeListener(new OrderPageChangeListener(this));
    }

    @Override
    protected View getLoadingTarget() {
        return null;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onViewClick(View v) {

    }

    @Override
    protected void onEventHandled(int code, Object extra) {
        switch (code) {
            // Code 53 is what OrderSearchActivity posts with its params map. The cast relies on
            // that map being a HashMap of strings.
            case 53:
                // Only the fragment on screen receives the filter. The other four are not touched
                // here.
                HashMap<String, String> map = (HashMap<String, String>) extra;
                ((OrderListFragment) fragments.get(viewPager.getCurrentItem())).applyFilter(map);
                break;
        }
    }

    /**
     * Adapter for the tab strip. Its rows read tabTitles and tabSelected from the enclosing
     * activity.
     */
    final class TabAdapter extends BaseListAdapter {
        final OrderListActivity activity = OrderListActivity.this;

        public TabAdapter(Context context) {
            super(context);
        }

        @Override
        public int getItemCount() {
            return tabTitles.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new TabViewHolder(inflater.inflate(R.layout.order_tab_item_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TabViewHolder) holder).onBind(position);
        }

        final class TabViewHolder extends BaseViewHolder {

            private TextView titleText;
            private View lineView;
            private TextView countText;

            public TabViewHolder(View itemView) {
                super(itemView);
                titleText = itemView.findViewById(R.id.tv);
                lineView = itemView.findViewById(R.id.line);
                countText = itemView.findViewById(R.id.tv_count);

                itemView.setOnClickListener(new OrderTabClickListener(this, TabAdapter.this));
            }

            @Override
            public void onBind(int position) {
                titleText.setText(tabTitles.get(position));
                // The selected flag drives both the title's selected look and whether the
                // underline is shown.
                titleText.setSelected(tabSelected[position]);
                lineView.setVisibility(tabSelected[position] ? View.VISIBLE : View.GONE);
            }
        }

        /**
         * Clears every flag except the given position, then rebinds all rows. A position outside 0
         * to 4 leaves no tab highlighted.
         */
        public void selectTab(int position) {
            for (int i = 0; i < tabSelected.length; i++) {
                if (position == i) {
                    tabSelected[i] = true;
                } else {
                    tabSelected[i] = false;
                }
            }
            notifyDataSetChanged();
        }
    }

}
