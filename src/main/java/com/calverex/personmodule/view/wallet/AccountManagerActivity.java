/*
 * Screen that only inflates its layout and reads a WalletInfoBean from the "data" extra. It loads
 * no data, handles no clicks, returns a null loading target, and never reads walletInfo after
 * storing it.
 */
package com.calverex.personmodule.view.wallet;

import android.os.Bundle;
import android.view.View;

import com.calverex.common.base.BaseActivity;
import com.calverex.personmodule.R;
import com.calverex.personmodule.data.bean.WalletInfoBean;

public class AccountManagerActivity extends BaseActivity {

    private WalletInfoBean walletInfo;

    @Override
    protected final void initView() {
        walletInfo = (WalletInfoBean) getIntent().getSerializableExtra("data");
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.mine_account_manager_activity;
    }

    @Override
    protected final void initData(Bundle savedInstanceState) {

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
