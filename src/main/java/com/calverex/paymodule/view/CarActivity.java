/*
 * Activity at route /car/cars whose only job is to host a CartFragment. initData swaps a new
 * instance into R.id.content, while the other hooks do nothing and no loading target is given.
 */
package com.calverex.paymodule.view;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calverex.common.base.BaseActivity;
import com.calverex.paymodule.R;

@Route(path = "/car/cars")
public class CarActivity extends BaseActivity {
    @Override
    protected final void initView() {
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.car_activity;
    }

    @Override
    protected final void initData(Bundle bundle) {
        // commitAllowingStateLoss lets the swap run even after state has been saved, accepting
        // that the fragment state may not be restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.content, CartFragment.newInstance()).commitAllowingStateLoss();
    }

    @Override
    protected final View getLoadingTarget() {
        return null;
    }

    @Override
    protected final void loadData() {
    }

    @Override
    protected void onViewClick(View view) {
    }
}
