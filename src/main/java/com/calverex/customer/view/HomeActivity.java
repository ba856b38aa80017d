/*
 * Main screen with a bottom radio bar of four tabs, each tied by index to a router path and a
 * fragment slot. initData first recovers fragments the fragment manager kept under their path
 * tags, then checks the home button. That check fires onCheckedChanged, which creates and shows
 * the home fragment. Each later check lazily creates the chosen tab's fragment and hides the
 * others, and event code 20 switches to the category tab.
 */
package com.calverex.customer.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calverex.common.base.BaseActivity;
import com.calverex.customer.R;

/**
 * The main screen: home page, categories, cart and mine, one tab each.
 */
@Route(path = "/main/home")
public class HomeActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    /**
     * TABS, TAB_BUTTONS and fragments are parallel arrays: index i ties a route path, a radio
     * button id and its fragment together, so they must keep the same length and order.
     */
    private static final String[] TABS = {"/goods/homepage", "/goods/classify", "/car/car", "/person/mine"};
    private static final int[] TAB_BUTTONS = {R.id.rb_home, R.id.rb_classify, R.id.rb_car, R.id.rb_mine};
    private final Fragment[] fragments = new Fragment[TABS.length];
    private RadioGroup tabBar;

    @Override
    protected boolean isSwipeEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_activity;
    }

    @Override
    protected View getLoadingTarget() {
        return null;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData(Bundle state) {
        for (int i = 0; i < TABS.length; i++) {
            // After a restore the manager still holds fragments added under these tags; reusing
            // them avoids adding a second copy of each tab.
            fragments[i] = getSupportFragmentManager().findFragmentByTag(TABS[i]);
        }
        tabBar = (RadioGroup) findViewById(R.id.rg_tabs);
        tabBar.setOnCheckedChangeListener(this);
        // Checking fires the listener set just above, so the home fragment is added here; the
        // listener must be set before this call.
        tabBar.check(R.id.rb_home);
    }

    /**
     * Shows the tab's fragment, got through the router the first time; a tab whose part is not
     * in the app stays empty.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < TABS.length; i++) {
            if (TAB_BUTTONS[i] == checkedId && fragments[i] == null) {
                // navigation gives null when no route is registered for the path, so the slot
                // stays null and is tried again on the next check of that tab.
                fragments[i] = (Fragment) ARouter.getInstance().build(TABS[i]).navigation(this);
                if (fragments[i] != null) {
                    // Added with its path as the tag so that initData can find it again after a
                    // restore.
                    transaction.add(R.id.fl_container, fragments[i], TABS[i]);
                }
            }
            if (fragments[i] != null) {
                if (TAB_BUTTONS[i] == checkedId) {
                    transaction.show(fragments[i]);
                } else {
                    transaction.hide(fragments[i]);
                }
            }
        }
        // Allowing state loss keeps a tab switch after onSaveInstanceState from throwing.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void onViewClick(View v) {
    }

    @Override
    protected void onEventHandled(int code, Object object) {
        // 20: a home page link asks for the category tab.
        if (code == 20) {
            // Checking the category button runs onCheckedChanged, which creates or shows that tab.
            tabBar.check(R.id.rb_classify);
        }
    }
}
