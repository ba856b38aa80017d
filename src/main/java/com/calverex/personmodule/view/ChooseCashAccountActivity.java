/*
 * Shows a vertical list backed by an AccountAdapter built only from this context. No data is
 * loaded here: initView, loadData and the click handler are empty, and the loading target is null.
 */
package com.calverex.personmodule.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calverex.common.base.BaseActivity;
import com.calverex.personmodule.R;
import com.calverex.personmodule.adapter.AccountAdapter;

/**
 * 提现账户列表Activity
 */

public class ChooseCashAccountActivity extends BaseActivity {
    private RecyclerView accountList;

    public static void start(Context context) {
        Intent starter = new Intent(context, ChooseCashAccountActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected final void initView() {

    }

    @Override
    protected final int getLayoutId() {
        return R.layout.mine_activity_choose_cash_account_layout;
    }

    @Override
    protected final void initData(Bundle savedInstanceState) {
            accountList = (RecyclerView) findViewById(R.id.rv);
            accountList.setLayoutManager(new LinearLayoutManager(this));
            AccountAdapter adapter = new AccountAdapter(this);
            accountList.setAdapter(adapter);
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
