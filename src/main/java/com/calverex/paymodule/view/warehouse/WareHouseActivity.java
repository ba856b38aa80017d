/*
 * Routed at /car/warehouse, this activity only places a new WarehouseFragment into its content
 * frame; it has no views, loading target or click handling of its own.
 */
package com.calverex.paymodule.view.warehouse;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calverex.common.base.BaseActivity;
import com.calverex.paymodule.R;

@Route(path = "/car/warehouse")
public class WareHouseActivity extends BaseActivity {

    @Override
    protected void initView() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.car_activity;
    }

    @Override
    protected void initData(Bundle bundle) {
        WarehouseFragment fragment = WarehouseFragment.newInstance();
        // replace drops anything already in the content frame. commitAllowingStateLoss lets the
        // transaction go through even after state was saved, at the risk of it being lost if the
        // activity is restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commitAllowingStateLoss();
    }

    @Override
    protected View getLoadingTarget() {
        return null;
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void onViewClick(View view) {
    }
}
