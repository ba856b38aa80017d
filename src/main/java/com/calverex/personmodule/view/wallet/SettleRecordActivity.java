/*
 * Shows settlement records in four tabs, each a SettleRecordFragment keyed by a status code from
 * "1" to "4", held in a view pager. When the activity is opened from a push, with fromPush set
 * through ARouter, swipe-back is disabled and leaving opens the home route instead of returning to
 * the previous screen. initData relies on initView having already created the title and fragment
 * lists it fills.
 */
package com.calverex.personmodule.view.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.calverex.common.base.BaseActivity;
import com.calverex.common.base.BaseFragment;
import com.calverex.common.base.FragmentTabAdapter;
import com.calverex.common.widget.CustomViewPager;
import com.calverex.personmodule.R;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/person/srecord")
public class SettleRecordActivity extends BaseActivity {

    private SmartTabLayout tabLayout;
    private List<String> titles;
    private List<BaseFragment> fragments;
    /**
     * Filled from the "fromPush" intent extra by ARouter injection; it stays false when the
     * activity is started through start(), which adds no extras.
     */
    @Autowired(name = "fromPush")
    boolean fromPush;
    CustomViewPager viewPager;

    public SettleRecordActivity() {

    }

    /**
     * Launches without the fromPush extra, so the normal back and swipe behaviour applies.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, SettleRecordActivity.class));
    }

    @Override
    protected boolean isSwipeEnabled() {
        if (fromPush) {
            return false;
        } else {
            return super.isSwipeEnabled();
        }
    }

    @Override
    protected void initView() {
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mine_settle_record;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tabLayout = (SmartTabLayout) findViewById(R.id.tab);
        viewPager = (CustomViewPager) findViewById(R.id.vp);
        titles.add(getStringRes(R.string.mine_has_apply));
        titles.add(getStringRes(R.string.mine_acceptance));
        titles.add(getStringRes(R.string.mine_has_settle));
        titles.add(getStringRes(R.string.mine_settle_failure));

        // The codes "1" to "4" match the four titles above by index, so a new tab needs both a
        // title and a fragment at the same position.
        fragments.add(SettleRecordFragment.newInstance("1"));
        fragments.add(SettleRecordFragment.newInstance("2"));
        fragments.add(SettleRecordFragment.newInstance("3"));
        fragments.add(SettleRecordFragment.newInstance("4"));
        viewPager.setAdapter(new FragmentTabAdapter(getSupportFragmentManager(), fragments, titles));
        viewPager.setScanScroll(false);
        tabLayout.setViewPager(viewPager);
        // A limit of 4 is more than the three pages that can be off screen, so all four fragments
        // stay alive while switching tabs.
        viewPager.setOffscreenPageLimit(4);
        tabLayout.setOnTabClickListener(new TabClickListener(this));
    }

    @Override
    protected View getLoadingTarget() {
        return null;
    }

    @Override
    public void back(View view) {
        // From a push, back opens the home route and finishes this activity instead of using the
        // default back handling.
        if(fromPush) {
            ARouter.getInstance().build("/main/home").navigation();
            finish();
        } else {
            super.back(view);
        }
    }

    @Override
    public void onBackPressed() {
        // Sends the system back key through back, so the hardware key and the top-bar button share
        // the push-aware handling; null is passed because no view triggered it.
        back(null);
    }

    @Override
    protected void onViewClick(View v) {

    }

    @Override
    protected void loadData() {

    }

}
