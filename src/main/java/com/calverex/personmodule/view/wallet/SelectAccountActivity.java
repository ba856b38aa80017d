/*
 * Picks which kind of payout account to add, given the existing Alipay and bank lists passed in
 * the launch intent. loadData greys out each entry once its limit is reached: one Alipay account,
 * or three bank cards. A click on an entry at its limit shows a toast; otherwise
 * AddAccountActivity opens with false for Alipay or true for a bank card. Event type 21 closes the
 * page.
 */
package com.calverex.personmodule.view.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.calverex.common.base.BaseActivity;
import com.calverex.common.util.ToastUtils;
import com.calverex.personmodule.R;
import com.calverex.personmodule.data.bean.AccountListBean;

import java.io.Serializable;
import java.util.List;

/**
 * 钱包-添加账户目标选择
 */
public class SelectAccountActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout aliContainer;
    private LinearLayout bankContainer;
    private List<AccountListBean.ListBean> alipayAccounts;
    private List<AccountListBean.ListBean> bankAccounts;

    public static void launch(Context context, List<AccountListBean.ListBean> ali, List<AccountListBean.ListBean> banks) {
        Intent intent = new Intent(context, SelectAccountActivity.class);
        // Each list is cast to Serializable, so the caller must pass list instances that can be
        // serialized.
        intent.putExtra("ali", (Serializable) ali);
        intent.putExtra("banks", (Serializable) banks);
        context.startActivity(intent);
    }

    @Override
    protected final void initView() {
        // The casts are unchecked; the extras are read back as whatever list type was put in.
        alipayAccounts = (List<AccountListBean.ListBean>) getIntent().getSerializableExtra("ali");
        bankAccounts = (List<AccountListBean.ListBean>) getIntent().getSerializableExtra("banks");
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.mine_select_add_accunt;
    }

    @Override
    protected final void initData(Bundle savedInstanceState) {
        aliContainer = findViewById(R.id.ll_add_alipay);
        aliContainer.setOnClickListener(this);
        bankContainer = findViewById(R.id.ll_add_bank);
        bankContainer.setOnClickListener(this);
    }

    @Override
    protected final View getLoadingTarget() {
        return null;
    }

    @Override
    protected final void loadData() {
        // Example: 0 Alipay accounts keeps that entry active; 3 bank cards (size >= 3) disables
        // the bank entry, while 2 leaves it active.
        updateAddEntry(aliContainer, alipayAccounts.size() > 0);
        updateAddEntry(bankContainer, bankAccounts.size() >= 3);
    }

    private static void updateAddEntry(LinearLayout container, boolean added) {
        // The container is marked selected while adding is still allowed, and its first child is
        // disabled once the limit is reached.
        container.setSelected(!added);
        container.getChildAt(0).setEnabled(!added);
    }


    @Override
    public void onViewClick(View view) {
        if (view.getId() == R.id.ll_add_alipay) {
            // Uses the same limits as loadData, so a disabled-looking entry still responds with a
            // toast instead of opening the add screen.
            if (alipayAccounts.size() > 0) {
                ToastUtils.showLong(getStringRes(R.string.mine_can_add_alipay_account));
            } else {
                //添加支付宝账户
                AddAccountActivity.start(this, false);
            }
        } else if (view.getId() == R.id.ll_add_bank) {
            if (bankAccounts.size() >= 3) {
                ToastUtils.showLong(getStringRes(R.string.mine_can_add_banks_account));
            } else {
                //添加银行卡账户
                AddAccountActivity.start(this, true);
            }
        }
    }

    @Override
    protected final void onEventHandled(int type, Object data) {
        // Type 21 closes this chooser.
        if (type == 21) {
            finish();
        }
    }
}
