/*
 * Shows the pending-settlement amount passed in the launch intent above two tabs of
 * WaitSettleFragment, one for shop orders and one for sales orders. start() puts the fee into the
 * intent and initView reads it back. initData then builds the tabs and renders the amount with a
 * smaller currency sign.
 */
package com.calverex.personmodule.view.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.calverex.common.base.BaseActivity;
import com.calverex.common.base.BaseFragment;
import com.calverex.common.base.FragmentTabAdapter;
import com.calverex.common.widget.TopBarView;
import com.calverex.personmodule.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 待结算页面
 */
public class WaitSettleActivity extends BaseActivity {

    /**
     * Intent key shared by start and initView for the fee string.
     */
    private static String EXTRA_FEE = "fee";
    private TextView priceText;
    private SmartTabLayout tabLayout;
    private ViewPager viewPager;
    private AppBarLayout appBarLayout;
    private TopBarView topBar;
    private String fee;

    public static void start(Context context, String fee) {
        Intent intent = new Intent(context, WaitSettleActivity.class);
        intent.putExtra(EXTRA_FEE, fee);
        context.startActivity(intent);
    }

    public WaitSettleActivity() {
    }

    @Override
    protected void initView() {
        // Read here, before initData formats the price. It is null when the activity is launched
        // without the extra, and the string concatenation below then shows "¥null".
        fee = getIntent().getStringExtra(EXTRA_FEE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mine_wait_settle_layout;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        topBar = (TopBarView) findViewById(R.id.top);
        priceText = (TextView) findViewById(R.id.tv_price);
        tabLayout = (SmartTabLayout) findViewById(R.id.tab);
        appBarLayout = (AppBarLayout) findViewById(R.id.app_bar_layout);
        viewPager = (ViewPager) findViewById(R.id.pager);

        List<String> titles = new ArrayList<>();
        titles.add("店铺订单");
        titles.add("销售订单");

        List<BaseFragment> fragments = new ArrayList<>();
        // The tab keys "shop" and "tradition" reach each fragment's loadWaitSettle call along with
        // the page number.
        fragments.add(WaitSettleFragment.newInstance("shop"));
        fragments.add(WaitSettleFragment.newInstance("tradition"));

        viewPager.setAdapter(new FragmentTabAdapter(getSupportFragmentManager(), fragments, titles));
        // A limit of 2 keeps the other tab's fragment alive when the user switches between the two
        // tabs.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setViewPager(viewPager);

        SpannableStringBuilder span = new SpannableStringBuilder("¥" + fee);
        // Sizes only the first character, the currency sign, at 16dp (true selects
        // density-independent units); the rest keeps the TextView's own size. For fee "88.00", "¥"
        // is drawn at 16dp and "88.00" at the view's size.
        span.setSpan(new AbsoluteSizeSpan(16, true), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        priceText.setText(span);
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

}
