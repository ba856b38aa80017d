/*
 * Withdrawal screen that binds its views and opens ChooseCashAccountActivity when the account row
 * is tapped; it loads no data itself.
 */
package com.calverex.personmodule.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.calverex.common.base.BaseActivity;
import com.calverex.common.widget.TopBarView;
import com.calverex.personmodule.R;

/**
 * 提现页面
 */
public class WithdrawActivity extends BaseActivity {

    public TopBarView topBar;
    public ImageView iconView;
    public RelativeLayout accountLayout;
    public LinearLayout withdrawLayout;

    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.mine_activity_withdraw_layout;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        topBar = (TopBarView) findViewById(R.id.top_bar_view);
        iconView = (ImageView) findViewById(R.id.icon_iv);
        accountLayout = (RelativeLayout) findViewById(R.id.account_view);
        // The account row is the only view given a click listener, and onViewClick handles only
        // its id.
        accountLayout.setOnClickListener(this);
        withdrawLayout = (LinearLayout) findViewById(R.id.withdraw_view);
    }

    @Override
    protected void onViewClick(View view) {
        if (view.getId() == R.id.account_view) {
            ChooseCashAccountActivity.start(this);
        }
    }

    @Override
    protected View getLoadingTarget() {
        // No loading target, and loadData below does nothing.
        return null;
    }

    @Override
    protected void loadData() {

    }
}
