/*
 * Wallet summary screen that loads wallet info through WalletInfoPresenter and links to the
 * settlement, bill, withdrawal and cash-management screens. loadData starts the request, and
 * onResult stores the WalletInfoBean in walletInfo and renders the withdrawable and deposit
 * amounts. The click handlers then read walletInfo, so navigation that needs it does nothing until
 * a result has arrived. A phone-change event also patches walletInfo in place.
 */
package com.calverex.personmodule.view.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import com.calverex.common.base.BaseActivity;
import com.calverex.common.base.BaseBean;
import com.calverex.common.util.ArithUtils;
import com.calverex.common.util.DensityUtils;
import com.calverex.common.widget.TopBarView;
import com.calverex.personmodule.R;
import com.calverex.personmodule.data.bean.WalletInfoBean;
import com.calverex.personmodule.presenter.WalletInfoPresenter;

public class WalletActivity extends BaseActivity implements WalletView, View.OnClickListener {

    private TopBarView topBar;
    private WalletInfoPresenter presenter;
    private TextView toCashText;
    private TextView moneyText;
    private TextView bondMoneyText;
    private TextView waitSettleText;
    private TextView hasSettleText;
    private TextView billText;
    private TextView willCashText;
    /**
     * Package-visible so WalletRightClickListener can read it; null until the first onResult.
     */
    WalletInfoBean walletInfo;

    public static void start(Context context) {
        context.startActivity(new Intent(context, WalletActivity.class));
    }

    public WalletActivity() {

    }

    @Override
    protected void initView() {
        // loadData calls this presenter, so it has to exist before the first load.
        presenter = new WalletInfoPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mine_activity_wallet_layout;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        topBar = (TopBarView) findViewById(R.id.top);
        toCashText = (TextView) findViewById(R.id.tv_to_cash);
        toCashText.setOnClickListener(this);
        moneyText = (TextView) findViewById(R.id.tv_money);
        bondMoneyText = (TextView) findViewById(R.id.tv_bond_money);
        waitSettleText = (TextView) findViewById(R.id.tv_wait_settle);
        hasSettleText = (TextView) findViewById(R.id.tv_has_settle);
        billText = (TextView) findViewById(R.id.tv_bill);
        willCashText = (TextView) findViewById(R.id.tv_will_cash);
        waitSettleText.setOnClickListener(this);
        hasSettleText.setOnClickListener(this);
        billText.setOnClickListener(this);
        willCashText.setOnClickListener(this);
        // The top bar's right button opens cash management with the loaded walletInfo.
        topBar.setClick(new WalletRightClickListener(this));
    }

    @Override
    protected View getLoadingTarget() {
        return null;
    }

    @Override
    protected void loadData() {
        presenter.loadWalletInfo();
    }

    @Override
    protected void onViewClick(View v) {

    }

    @Override
    public void onRequestStart() {
        showLoadingDialog();
    }

    @Override
    public void onFinish() {
        // This calls showLoadingDialog, not hideLoadingDialog; only onResult and onError hide the loader.
        showLoadingDialog();
    }

    @Override
    public void onResult(BaseBean<WalletInfoBean> data) {
        walletInfo = data.getResult();
        //可提现金额
        Double actiFee = Double.valueOf(walletInfo.getActiveFee());
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Amounts above 10000 are shown in units of 10000, cut after one decimal rather than
        // rounded: 123456 becomes 12.3456, shown as "12.3万+". Exactly 10000 takes the other
        // branch.
        if (actiFee > 10000) {
            String activeFee = (actiFee / 10000) + "";
            moneyText.setText(activeFee.substring(0, activeFee.indexOf(".") + 2) + "万+");
        } else {
            builder.append(ArithUtils.formatTwoDecimals(actiFee));
            // Enlarges the last three characters, the point and two decimals, to 18sp; for
            // "256.50" the span covers ".50". This relies on formatTwoDecimals always ending in a
            // point and two digits.
            builder.setSpan(new AbsoluteSizeSpan(DensityUtils.sp2px(this, 18)), builder.length() - 3, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            moneyText.setText(builder);
        }

        //保证金
        bondMoneyText.setText(walletInfo.getFrozenFee());
        hideLoadingDialog();
    }

    @Override
    public void onError(String error, int code) {
        hideLoadingDialog();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id != R.id.tv_to_cash) {
            if (id == R.id.tv_wait_settle) {
                // The fee passed on is frozenFee, the same value shown as the deposit; without a
                // loaded walletInfo the tap is ignored.
                if (walletInfo != null) {
                    WaitSettleActivity.start(this, walletInfo.getFrozenFee());
                }
            } else if (id == R.id.tv_has_settle) {
                SettleRecordActivity.start(this);
            } else if (id == R.id.tv_bill) {
                //账单
                BillActivity.start(this);
            } else if (id == R.id.tv_will_cash) {
                WillCashActivity.start(this);
            }
        }
    }

    @Override
    protected void onEventHandled(int msgId, Object arg1) {
        //安全手机号变更
        if (msgId == 65 && walletInfo != null) {
            // arg1 is cast to String. Only the cached bean changes, so WalletRightClickListener
            // later hands the new phone to cash management.
            String phone = (String) arg1;
            walletInfo.setSafePhone(phone);
        }
    }

}
