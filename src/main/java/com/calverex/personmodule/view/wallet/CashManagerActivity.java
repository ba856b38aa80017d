/*
 * Menu screen for withdrawal settings with four rows. They open the account list outside select
 * mode, change the pay password, reset the pay password, or set the safe phone, and the last three
 * are passed the WalletInfoBean received in the "data" extra. Clicks are routed through this
 * class's own onClick; onViewClick is left empty. When event action 65 arrives with a phone
 * string, it is written into that same walletInfo object, so screens opened afterwards receive the
 * new phone.
 */
package com.calverex.personmodule.view.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calverex.common.base.BaseActivity;
import com.calverex.personmodule.R;
import com.calverex.personmodule.data.bean.WalletInfoBean;

/**
 * 提现管理
 */
public class CashManagerActivity extends BaseActivity implements View.OnClickListener {

    private TextView waitSettleView;

    private TextView fixPassView;
    private TextView forgetPassView;
    private TextView safePhoneView;
    private WalletInfoBean walletInfo;

    public static void start(Context context, WalletInfoBean walletInfoBean) {
        Intent intent = new Intent(context, CashManagerActivity.class);
        intent.putExtra("data", walletInfoBean);
        context.startActivity(intent);
    }

    @Override
    protected final void initView() {
        walletInfo = (WalletInfoBean) getIntent().getSerializableExtra("data");
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.mine_manager_activity;
    }

    @Override
    protected final void initData(Bundle savedInstanceState) {

        waitSettleView = findViewById(R.id.tv_wait_settle);
        waitSettleView.setOnClickListener(this);
        fixPassView = findViewById(R.id.tv_fix_pass);
        fixPassView.setOnClickListener(this);
        forgetPassView = findViewById(R.id.tv_forget_pass);
        forgetPassView.setOnClickListener(this);
        safePhoneView = findViewById(R.id.tv_set_safe_phone);
        safePhoneView.setOnClickListener(this);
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

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_wait_settle) {
            // Passing false opens the list in manage mode, where row taps do not return an
            // account.
            AccountListActivity.start(this, false);
        } else if (i == R.id.tv_fix_pass) {
            ChangePayPwdActivity.launch(this, walletInfo, false);
        } else if (i == R.id.tv_forget_pass) {
            ForgetPayPwdActivity.launch(this, walletInfo);
        } else if (i == R.id.tv_set_safe_phone) {
            SetSafePhoneActivity.launch(this, walletInfo);
        }
    }

    @Override
    protected final void onEventHandled(int action, Object o) {
        // The payload for action 65 must be a String, or the cast fails. Only the safe phone field
        // of the held bean is updated.
        if (action == 65) {
            String phone = (String) o;
            walletInfo.setSafePhone(phone);
        }
    }
}
